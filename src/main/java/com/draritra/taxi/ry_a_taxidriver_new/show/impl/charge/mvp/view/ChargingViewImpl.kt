/*
 * Binds the in-progress charging screen. Its three buttons forward clicks to the presenter that
 * provideView creates. The presenter then calls showOrderInfo to refresh the readings and
 * showChargeDetails to open the cost breakdown. showOrderInfo rewrites every field on each call,
 * so each refresh fully replaces the previous values.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChargeDetails
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChargeCostDetailsDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeStatusView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.OrderInfoView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeChargingPresenter
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

internal class ChargingViewImpl(control: HostContext, binding: RyChargeActivityChargingBinding) :
    TitleView<ChargeStatusView>(control), OrderInfoView {
    private val binding: RyChargeActivityChargingBinding = binding
    /**
     * Created on the first showChargeDetails call and reused afterwards, so repeated requests
     * share one dialog instance.
     */
    private var detailsAdapter: ChargeCostDetailsDialog? = null

    override fun provideView() = ChargeChargingPresenter(hostControl, this)

    override fun initView(view: View?) {
        super.initView(view)
        topView.setDefaultStyle()
        topView.setTitle(getString(R.string.ry_charge_title_charging))
        // ryBtnRetry opens the cost details. The two status buttons below refresh the order and
        // ask for confirmation before stopping the charge.
        binding.ryBtnRetry.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openChargeDetails()
            }
        })
        binding.ryBtnStatusEmpty.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.refreshOrder()
            }
        })
        binding.ryBtnStatusLoading.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.confirmStopCharging()
            }
        })
    }

    override fun showOrderInfo(info: GetChargeOrderInfoResponse) {
        binding.ryTvSoc.text = info.soc.toString()
        // The label text is prefixed to totalMinuteText as received, with no formatting.
        binding.ryTvChargedTime.text = "已充电：" + info.totalMinuteText
        binding.ryTvUpdateTime.text = info.updateTime
        binding.ryTvTotalMoney.text = info.totalMoney
        binding.ryTvTotalPower.text = info.totalPower.toString()
        binding.ryTvOrderNo.text = info.sysOrderNo
        binding.ryTvServiceProvider.text = info.serviceProvider
        binding.ryTvCreateTime.text = info.createTime
        binding.ryTvCustomerType.text = info.customerType
        binding.ryTvDriverPhone.text = info.driverPhone
        // Unit suffixes for amperes, volts and kilowatts are appended to the raw values.
        binding.ryTvCurrent.text = info.current + "A"
        binding.ryTvVoltage.text = info.voltage + "V"
        binding.ryTvPower.text = info.power + "kW"
        // An inSureFlag of 1 shows only the safe-charge view, and 5 shows only its failure view.
        // Any other value hides both views.
        binding.ryTvSafeCharge.visibility = if (info.inSureFlag == 1) View.VISIBLE else View.GONE
        binding.ryTvSafeChargeFail.visibility = if (info.inSureFlag == 5) View.VISIBLE else View.GONE
    }

    override fun showChargeDetails(list: ArrayList<ChargeDetails>) {
        if (detailsAdapter == null) {
            detailsAdapter = ChargeCostDetailsDialog(activityContext)
        }
        // Each call passes the new list to the same dialog instance.
        detailsAdapter?.showCostDetails(list)
    }

}
