/*
 * Shows the stages of an Alipay face verification. The presenter pushes a mode and a status code
 * into showResult, which turns the panels and buttons on and off. The start, retry and back-home
 * buttons call openAlipay, requestDetection and goHome on the presenter. The title bar's left icon
 * is hidden, so the user leaves through those buttons.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import androidx.core.view.isVisible
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityAlipayFacialDetectionBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CodeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ResultView3
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AlipayFacialDetectionPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * description: 支付宝人脸识别
 */
class FacialDetectionScreen(
    control: HostContext
    ,private val binding: RyUserActivityAlipayFacialDetectionBinding
) : TitleView<CodeView>(control)
    , ResultView3 {
    /**
     * Status -1 shows the start panel, 2 shows querying, 1 shows success, and 0 or 3 show the
     * error panel with the prompt and the retry button. For example, status 3 shows the error
     * panel, shows msg as the prompt and shows retry. Any other value hides every panel, the
     * prompt and the start button.
     */
    override fun showResult(mode:Int,status: Int, msg: String?) {
        binding.ryLlQuerying.isVisible = (status == 2)
        binding.ryLlError.isVisible = (status == 0 || status == 3)
        binding.ryLlSuccess.isVisible = (status == 1)
        binding.ryTvPrompt.isVisible = (status == -1 || status == 0 || status == 3)
        // For -1 a fixed prompt replaces msg. For other statuses a null msg leaves the prompt text
        // empty.
        binding.ryTvPrompt.text = if (status == -1) "请根据提示完成支付宝人脸识别验证" else msg
        binding.ryBtnRevalidation.isVisible = (status == 0 || status == 3)
        // In mode 1 the back-home button appears only after success. In other modes it also
        // appears on either error status.
        if (mode == 1)
            binding.ryBtnBackHome.isVisible = (status == 1)
        else
            binding.ryBtnBackHome.isVisible = (status == 0 || status == 1 || status == 3)
        binding.ryLlStart.isVisible = (status == -1)
        binding.ryBtnStart.isVisible = (status == -1)

    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_face_identification_hint))
        topView.setLeftIvVisible(false)
        binding.ryBtnStart.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openAlipay()
            }
        })
        binding.ryBtnRevalidation.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.requestDetection()
            }
        })
        binding.ryBtnBackHome.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.goHome()
            }
        })
    }

    override fun provideView(): AlipayFacialDetectionPresenter =
        AlipayFacialDetectionPresenter(hostControl, this)
}
