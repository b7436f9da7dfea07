package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.view.View
import app.mvp.core.common.click.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityRegisterBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RegisterExplainDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.ConfirmView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.MainView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.OutsideRegisterPresenter

class RegisterView(control: HostContext, private val binding: RyOutsideActivityRegisterBinding) : BaseTitleView<MainView2>(control), ConfirmView {

    override fun provideView(): OutsideRegisterPresenter {
        return OutsideRegisterPresenter(getDelegate(), this)
    }

    /**
     * This screen only wires clicks. It calls no super.initView and sets no title.
     */
    override fun initView(view: View) {
        binding.c.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.refreshView()
            }

        })
        binding.b.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showMainPage()
            }
        })
        binding.e.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showLoginState()
            }
        })
    }

    /**
     * Each call builds a new RegisterExplainDialog from the current context and shows it.
     */
    override fun confirmCancel() {
        RegisterExplainDialog(context).showDialog()
    }

}
