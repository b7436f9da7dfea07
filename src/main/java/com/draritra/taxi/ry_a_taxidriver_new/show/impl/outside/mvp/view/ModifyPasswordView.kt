package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.mvp.core.common.click.OnSingleClickListener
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
     * INVISIBLE rather than GONE keeps the button's space in the layout, so the screen does not
     * shift when it toggles.
     */
    override fun setNextEnabled(enabled: Boolean) {
        binding.e.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.f.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_outside_title_modify_password))
        //第一次密码
        binding.d.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Both watchers pass the fields in the same order, d then c, whichever one changed.
            // Here s is d's current text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.showPasswordError(s.toString(), binding.c.text.toString())
            }

        })
        //第二次密码
        binding.c.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Here s is c's text, still passed second so the presenter always gets (d, c).
                presenter.showNameError(binding.d.text.toString(), s.toString())
            }
        })
        //保存并完成
        binding.b.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Submit sends the same (d, c) pair that the watchers use.
                presenter.showPhoneError(binding.d.text.toString(), binding.c.text.toString())
            }
        })
    }

}
