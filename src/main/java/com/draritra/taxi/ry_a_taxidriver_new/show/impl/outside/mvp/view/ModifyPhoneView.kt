package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityModifyPhoneBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.CodeButtonView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.ForgetPasswordView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.ModifyPhonePresenter
import com.briroria.ruyuetripdriver.R

class ModifyPhoneView(control: HostContext, val binding: RyOutsideActivityModifyPhoneBinding) : TitleView<ForgetPasswordView>(control), CodeButtonView {

    override fun provideView(): ModifyPhonePresenter {
        return ModifyPhonePresenter(getDelegate(), this)
    }

    /**
     * The submit button starts verification. Its enabled state comes only from the presenter.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.ryBtnSubmit.isEnabled = enabled
    }

    /**
     * The get-code button's enabled flag and label are set together, so the label can change along with its state.
     */
    override fun setGetCodeText(isEnabled: Boolean, text: String?) {
        binding.ryTvGetVerCode.isEnabled = isEnabled
        binding.ryTvGetVerCode.text = text
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_outside_title_modify_phone))
        binding.ryEtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every edit of the phone is passed to onPhoneChanged, and every edit of the code to onVerCodeChanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onPhoneChanged(s.toString())
            }

        })
        binding.ryEtVerCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onVerCodeChanged(s.toString())
            }

        })
        binding.ryTvGetVerCode.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showVerifyCodeDialog()
            }
        })
        binding.ryBtnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The argument order is phone then code, matching the two watchers.
                presenter.changePhone(binding.ryEtPhone.text.toString(), binding.ryEtVerCode.text.toString())
            }
        })
    }

}
