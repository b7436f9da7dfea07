package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityModifyPassswordBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.AccountStatusView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.ButtonStateView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.ModifyPasswordPresenter
import com.briroria.ruyuetripdriver.R

class ModifyPasswordView(control: HostContext, val binding: RyOutsideActivityModifyPassswordBinding) : TitleView<AccountStatusView>(control), ButtonStateView {

    override fun provideView(): ModifyPasswordPresenter {
        return ModifyPasswordPresenter(getDelegate(), this)
    }

    /**
     * INVISIBLE rather than GONE keeps the hint's space in the layout, so the screen does not
     * shift when it toggles.
     */
    override fun setFormatErrorVisible(enabled: Boolean) {
        binding.ryTvPasswordFormatErr.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun setMismatchHintVisible(enabled: Boolean) {
        binding.ryTvPasswordInconsistent.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_outside_title_modify_password))
        //第一次密码
        binding.ryEtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Both watchers pass the fields in the same order, first then second password, whichever one changed.
            // Here s is the first password's current text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onPasswordChanged(s.toString(), binding.ryEtPasswordAgain.text.toString())
            }

        })
        //第二次密码
        binding.ryEtPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Here s is the second password, still passed second so the presenter always gets (first, second).
                presenter.onPasswordAgainChanged(binding.ryEtPassword.text.toString(), s.toString())
            }
        })
        //保存并完成
        binding.ryBtnSave.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Submit sends the same (first, second) pair that the watchers use.
                presenter.submit(binding.ryEtPassword.text.toString(), binding.ryEtPasswordAgain.text.toString())
            }
        })
    }

}
