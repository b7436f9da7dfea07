/*
 * Shows the registration screen, where the user picks a driver type (taxi or online car) and can
 * open an explanation. Each of the three tap targets calls one presenter method.
 * showExplainDialog, an override from ConfirmView, is the method that actually opens the
 * explanation dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.view.View
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityRegisterBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RegisterExplainDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.ConfirmView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.MainView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.OutsideRegisterPresenter

class RegisterView(control: HostContext, private val binding: RyOutsideActivityRegisterBinding) : BaseTitleView<MainView>(control), ConfirmView {

    override fun provideView(): OutsideRegisterPresenter {
        return OutsideRegisterPresenter(getDelegate(), this)
    }

    override fun initView(view: View) {
        binding.ryLlTaxiDriver.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.chooseTaxiDriver()
            }

        })
        binding.ryLlOnlineCarDriver.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.chooseOnlineCarDriver()
            }
        })
        // The explain link goes through the presenter instead of opening the dialog directly.
        binding.ryTvExplain.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showExplain()
            }
        })
    }

    override fun showExplainDialog() {
        // A new RegisterExplainDialog is built with this view's context on every call, so repeated
        // calls never reuse one dialog.
        RegisterExplainDialog(context).showDialog()
    }

}
