/*
 * Collects a deputy's phone number and verification code and hands each user action to the
 * presenter, which answers through setSubmitEnabled and setGetCodeText to switch the buttons.
 * Every edit of the phone field goes to presenter.showCountdown, and every edit of the code field
 * sends both fields to presenter.checkInput. The get-code button calls loadInfo, and submit sends
 * the trimmed phone and code to submitForm. All listeners are attached in initView, after
 * super.initView and before the title is set on topView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityAddDeputyNumberBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.InputPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ResultView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.DeputyAddPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * description:  添加副手手机号
 */
class AddDeputyNumberScreen(
    control: HostContext
    , val binding: RyUserActivityAddDeputyNumberBinding
) : TitleView<InputPresenter>(control),
    ResultView2 {

    /**
     * Builds a DeputyAddPresenter bound to the host and to this screen, so that the ResultView2
     * callbacks below reach this screen.
     */
    override fun provideView(): DeputyAddPresenter = DeputyAddPresenter(hostControl, this)

    /**
     * The presenter calls this; until the first call the submit button keeps the enabled state
     * that the layout gives it.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.ryBtnSubmit.isEnabled = enabled
    }

    /**
     * The enabled flag and the label are set together, so the button text always matches the last
     * state the presenter sent.
     */
    override fun setGetCodeText(enabled: Boolean, txtMsg: String) {
        binding.ryBtnGetCode.isEnabled = enabled
        binding.ryBtnGetCode.text = txtMsg
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_btn_add_deputy_number_hint))

        binding.ryEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every keystroke and passes the whole current text, not only the changed
                // part.
                presenter.showCountdown(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Assigning filters replaces any filters already on the Editable, so longer input,
        // including pasted text, is cut to 11 characters.
        binding.ryEtPhone.text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        binding.ryEtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only edits to the code field call checkInput. If the phone is changed after the
                // code is typed, only showCountdown runs, so validity is checked again only on the
                // next code edit.
                presenter.checkInput(binding.ryEtPhone.text.toString(),s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })


        binding.ryBtnGetCode.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.loadInfo()
            }
        })

        binding.ryBtnSubmit.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Both fields are trimmed only here, so checkInput receives the text untrimmed.
                val phone: String = binding.ryEtPhone.text.toString().trim()
                val code: String = binding.ryEtCode.text.toString().trim()

                presenter.submitForm(phone, code)
            }
        })

    }
}
