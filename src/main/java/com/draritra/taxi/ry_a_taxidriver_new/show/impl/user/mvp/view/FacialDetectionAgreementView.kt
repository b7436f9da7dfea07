/*
 * Shows the consent screen that comes before face verification and fills in the driver's name and
 * ID number that the presenter hands over. The view decides nothing itself. Ticking the checkbox,
 * tapping the next button and tapping the link inside the agreement sentence each map to one
 * FacialAgreementPresenter call: setAgreed, startDetection and openFaceProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityFacialDetectionAgreementBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SwitchStateView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.UserInfoView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.FacialAgreementPresenter
import com.briroria.ruyuetripdriver.R

class FacialDetectionAgreementView(
    control: HostContext,
    private val binding: RyUserActivityFacialDetectionAgreementBinding,
) : TitleView<SwitchStateView>(control),
    UserInfoView {

    /**
     * Both strings are copied from the response as they are, with no formatting or masking done
     * here.
     */
    override fun showUserInfo(data: UserResponse) {
        binding.ryTvDriverName.text = data.driverNameHide
        binding.ryTvIdCardNum.text = data.idCardNumHide
    }

    override fun initView(view: View) {
        super.initView(view)
        getTopView().setTitle(getString(R.string.ry_user_title_face_identification_hint))
        binding.ryBtnNext.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.startDetection()
            }
        })
        // Every change is passed on, unchecking included, so the presenter always holds the
        // current agreement state.
        binding.ryCbAgreement.setOnCheckedChangeListener(::onAgreementChanged)
        // The HTML sentence holds one anchor with an empty href. The helper makes that anchor
        // clickable and sends the tap to the listener below instead of following the href.
        binding.ryTvAgreement.text = HtmlSpanUtils.toClickableHtmlSpannable(
            context,
            "您知悉并同意示例出行服务集团按照<a href=\"\">《个人信息处理规则》</a>实施个人信息处理并用于身份核验。",
            object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    presenter.openFaceProtocol()
                }
            }
        )
        // Without LinkMovementMethod the clickable span is still drawn, but taps on it are not
        // delivered.
        binding.ryTvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun provideView(): FacialAgreementPresenter =
        FacialAgreementPresenter(hostControl, this)

    private fun onAgreementChanged(button: CompoundButton, isChecked: Boolean) {
        presenter.setAgreed(isChecked)
    }
}
