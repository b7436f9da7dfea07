/*
 * Runs the account verification step, where the user enters either a verification code or a
 * password. The presenter shapes the screen through two calls. showPhoneAndType shows the masked
 * phone and decides whether switching is offered and how the next button reads.
 * showCertificateType picks which input row is visible. Both input fields report to one presenter
 * callback. The switch link asks the presenter to flip the type and clears both fields. The next
 * button sends both fields' text for the presenter to check.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityAccountVerificationBinding
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.VerificationView as VerifyCodePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.VerifyCodeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.VerificationPresenter
import com.briroria.ruyuetripdriver.R

/**
 * The TitleView type argument is the VerificationView interface from the outside.view package,
 * imported as VerifyCodePresenter because this class has the same simple name.
 */
class VerificationView(control: HostContext, val binding: RyOutsideActivityAccountVerificationBinding) : TitleView<VerifyCodePresenter>(control), VerifyCodeView {

    override fun provideView(): VerificationPresenter {
        return VerificationPresenter(getDelegate(), this)
    }

    /**
     * Type 1 shows the code row and hides the password row, and type 2 does the reverse. Any other value hides both.
     */
    override fun showCertificateType(type: Int) {
        // The link names the other method: with type 1 (code row shown) it offers password
        // verification, and with any other type it offers code verification.
        binding.ryTvSwitchVerification.text = if (type == 1) getString(R.string.ry_outside_tv_password_verification) else getString(R.string.ry_outside_tv_ver_code_verification)
        // Adds the underline while keeping the other paint flags.
        binding.ryTvSwitchVerification.paint.flags = binding.ryTvSwitchVerification.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.ryLlVerCode.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.ryLlPassword.visibility = if (type == 2) View.VISIBLE else View.GONE
    }

    override fun showPhoneAndType(phone: String, cancelType: Int) {
        binding.ryTvPhone.text = DensityUtils.maskPhone(phone)
        // Only cancelType 2 shows the switch link. Type 3 only relabels the next button.
        binding.ryTvSwitchVerification.visibility = if (cancelType == 2) View.VISIBLE else View.GONE
        // The next button's label changes only for type 3 and is never set back, so a later call
        // with another type keeps the cancellation label.
        if (cancelType == 3) {//如果是注销的则显示注销ui
            binding.ryBtnNext.text = getString(R.string.ry_outside_btn_to_cancellation)
        }
    }

    override fun setNextEnabled(enabled: Boolean) {
        binding.ryBtnNext.isEnabled = enabled
    }

    /**
     * The enabled flag and the label of the get-code control are set together, so both change in
     * one call.
     */
    override fun setGetCodeText(isEnabled: Boolean, text: String?) {
        binding.ryTvGetVerCode.isEnabled = isEnabled
        binding.ryTvGetVerCode.text = text
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_outside_title_account_verification))
        //输入验证
        binding.ryEtVerCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onVerCodeChanged(s.toString())
            }
        })
        binding.ryEtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Password edits also go to onVerCodeChanged, so one callback receives the text of
                // whichever field is being edited.
                presenter.onVerCodeChanged(s.toString())
            }
        })
        binding.ryTvGetVerCode.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showVerifyCodeDialog()
            }
        })
        //切换验证方式
        binding.ryTvSwitchVerification.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.toggleCertificateType()
                // Clearing both fields after the toggle fires both text watchers with empty text,
                // so the presenter starts the newly selected method with empty input.
                binding.ryEtVerCode.setText("")
                binding.ryEtPassword.setText("")
            }

        })
        //接下来功能
        binding.ryBtnNext.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Both fields are always sent, the code first and then the password. The presenter chooses which one
                // applies.
                presenter.verifyAccount(binding.ryEtVerCode.text.toString(), binding.ryEtPassword.text.toString())
            }
        })
    }


}
