/*
 * Lets a driver draw a signature on a SignaturePad and submit it as a bitmap through
 * SigningSubmitPresenterImpl. The pad's listener keeps the "signing area" hint and the Submit
 * button in step with the pad. The first stroke hides the hint, a finished signature enables
 * Submit, and a cleared pad shows the hint and disables Submit again. Both the Clear button and
 * the presenter reset the pad through clearSignature, and the pad's own onClear callback then
 * restores the hint and button state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view

import android.view.View
import com.github.gcacace.signaturepad.views.SignaturePad
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivitySigningSubmitBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.SigningSubmitPresenterImpl
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SubmitResultView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoFrameView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class SigningSubmitView(control: HostContext, val binding: RyVideoActivitySigningSubmitBinding) :
    TitleView<VideoFrameView>(control), SubmitResultView {

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_video_title_driver_signing))
        //点击清除签名
        binding.ryBtnClear.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Clearing reuses showSubmitResult, which clears the signature pad.
                clearSignature()
            }
        })

        //点击提交按钮
        binding.ryBtnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Submit is enabled only after onSigned fires; onClear disables it again.
                presenter.uploadSignature(binding.rySignaturePad.signatureBitmap)
            }
        })

        //签名监听
        binding.rySignaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onSigned() {
                binding.ryBtnSubmit.isEnabled = true
            }

            override fun onClear() {
                binding.ryTvSigningArea.visibility = View.VISIBLE
                binding.ryBtnSubmit.isEnabled = false
            }

            override fun onStartSigning() {
                // The hint disappears as soon as drawing starts, before onSigned fires, so it
                // never overlaps the strokes.
                binding.ryTvSigningArea.visibility = View.GONE
            }
        })
    }

    override fun provideView(): SigningSubmitPresenterImpl {
        return SigningSubmitPresenterImpl(hostControl, this)
    }

    /**
     * Also an override of SubmitResultView, so the presenter can reset the pad through the same
     * path as the Clear button.
     */
    override fun clearSignature() {
        binding.rySignaturePad.clear()
    }

}
