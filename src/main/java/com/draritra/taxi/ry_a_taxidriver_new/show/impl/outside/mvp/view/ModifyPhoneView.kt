package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.mvp.core.common.click.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityModifyPhoneBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.CodeButtonView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.ForgetPasswordView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.ModifyPhonePresenter
import com.briroria.ruyuetripdriver.R

class ModifyPhoneView(control: HostContext, val binding: RyOutsideActivityModifyPhoneBinding) : TitleView<ForgetPasswordView2>(control), CodeButtonView {

    override fun provideView(): ModifyPhonePresenter {
        return ModifyPhonePresenter(getDelegate(), this)
    }

    /**
     * b starts verification. Its enabled state comes only from the presenter.
     */
    override fun setGetCodeEnabled(enabled: Boolean) {
        binding.b.isEnabled = enabled
    }

    /**
     * c's enabled flag and label are set together, so the label can change along with its state.
     */
    override fun setGetCodeText(isEnabled: Boolean, text: String?) {
        binding.c.isEnabled = isEnabled
        binding.c.text = text
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_outside_title_modify_phone))
        binding.d.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every edit of d is passed to showError, and every edit of e to onVerCodeChanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.showError(s.toString())
            }

        })
        binding.e.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onVerCodeChanged(s.toString())
            }

        })
        binding.c.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showResetDialog()
            }
        })
        binding.b.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The argument order is d then e, matching the two watchers.
                presenter.verifyAccount(binding.d.text.toString(), binding.e.text.toString())
            }
        })
    }

}
