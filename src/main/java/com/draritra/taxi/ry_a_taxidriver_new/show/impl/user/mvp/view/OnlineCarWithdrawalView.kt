/*
 * Binds the apply-for-withdrawal screen to an OnlineCarWithdrawalPresenter created in provideView.
 * The presenter pushes a TaxiWalletPayFeesConfirmResponse into showPayFeesConfirm, which fills the
 * driver name, ID card number and amount. Taps on the confirm button go back to the presenter's
 * submit(). The view itself holds no state beyond the binding.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityOnlineCarWithdrawalBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RetryRequestView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.WalletPayFeesView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.OnlineCarWithdrawalPresenter
import com.briroria.ruyuetripdriver.R

/**
 * 申请提现
 */
class OnlineCarWithdrawalView(control: HostContext, private val binding: RyUserActivityOnlineCarWithdrawalBinding) : TitleView<RetryRequestView>(control), WalletPayFeesView {
    /**
     * The base TitleView is generic over RetryRequestView, and the presenter built here is
     * returned as that view's presenter.
     */
    override fun provideView(): OnlineCarWithdrawalPresenter? {
        return OnlineCarWithdrawalPresenter(hostControl, this)
    }

    override fun showPayFeesConfirm(response: TaxiWalletPayFeesConfirmResponse) {
        binding.ryTvDriverName.text = response.driverName
        binding.ryTvIdCardNum.text = response.idCardNum
        // The amount is shown through plain toString() with no currency or decimal formatting.
        binding.ryTvAmount.text = response.toBePaidAmount.toString()
    }

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_apply_withdrawal))
        // Confirm passes no arguments, so whatever submit() needs must already be held by the
        // presenter.
        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.submit()
            }
        })
    }
}
