/*
 * Shows a screen where the driver confirms the Alipay account used to pay fees. The presenter
 * built in provideView fills in the driver name and any stored account through showPayFeesConfirm.
 * The confirm button hands the trimmed account field text to presenter.showNotice. This view does
 * not check the account text itself.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityVerifyAlipayAccountBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.NoticeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PayFeesView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AlipayAccountPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class VerifyAlipayAccountView : TitleView<NoticeView>, PayFeesView {

    val binding: RyUserActivityVerifyAlipayAccountBinding

    constructor(control: HostContext, binding: RyUserActivityVerifyAlipayAccountBinding) : super(control) {
        this.binding = binding
    }

    override fun provideView(): AlipayAccountPresenter {
        return AlipayAccountPresenter(hostControl, this)
    }

    override fun showPayFeesConfirm(response: TaxiWalletPayFeesConfirmResponse) {
        binding.ryTvDriverName.setText(response.driverName)
        // A null or empty account leaves the field as it is, so anything the driver has already
        // typed stays in place.
        if (!response.alipayAccount.isNullOrEmpty()) {
            binding.ryEtAlipayAccount.setText(response.alipayAccount)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_verify_alipay_account))
        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // The field is read when the button is tapped, so the value includes any edits
                // made after showPayFeesConfirm filled it in.
                presenter.showNotice(binding.ryEtAlipayAccount.text.toString().trim())
            }
        })
    }
}
