/*
 * Binds the order detail screen. A retry button opens the cost breakdown and an empty-balance
 * button refreshes, both through the presenter created by provideView. The presenter fills the
 * order summary through showDetailOrderInfo. It fills the cost list through showDetailCharges,
 * which opens the details dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChargeDetails
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivitySeatingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChargeCostDetailsDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.BalanceView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.OrderDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderInfoPresenter
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

internal class SeatingViewImpl(control: HostContext, binding: RyChargeActivitySeatingBinding) :
    TitleView<BalanceView>(control), OrderDetailView {
    private val binding: RyChargeActivitySeatingBinding = binding
    /**
     * Created on the first showDetailCharges call and reused after that, so one dialog serves
     * every request.
     */
    private var detailsAdapter: ChargeCostDetailsDialog? = null


    override fun provideView() = ChargeOrderInfoPresenter(hostControl, this)

    override fun initView(view: View?) {
        super.initView(view)
        topView.setDefaultStyle()
        topView.setTitle(getString(R.string.ry_charge_title_seating))
        binding.ryBtnRetry.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openChargeDetails()
            }
        })
        binding.ryBtnEmptyBalance.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.refresh()
            }
        })
    }

    /**
     * Sets only the summary fields. No live current, voltage, power, state of charge or insurance
     * views are updated here, and each call overwrites the previous values.
     */
    override fun showDetailOrderInfo(info: GetChargeOrderInfoResponse) {
        binding.ryTvUpdateTime.text = info.updateTime
        binding.ryTvTotalMoney.text = info.totalMoney
        // totalPower is turned into text with toString, while the other fields are assigned as
        // they come.
        binding.ryTvTotalPower.text = info.totalPower.toString()
        binding.ryTvOrderNo.text = info.sysOrderNo
        binding.ryTvServiceProvider.text = info.serviceProvider
        binding.ryTvCustomerType.text = info.customerType
        binding.ryTvDriverPhone.text = info.driverPhone
    }

    override fun showDetailCharges(list: ArrayList<ChargeDetails>) {
        if (detailsAdapter == null) {
            detailsAdapter = ChargeCostDetailsDialog(activityContext)
        }
        // Passes the list to the same dialog instance on every call.
        detailsAdapter?.showCostDetails(list)
    }

}
