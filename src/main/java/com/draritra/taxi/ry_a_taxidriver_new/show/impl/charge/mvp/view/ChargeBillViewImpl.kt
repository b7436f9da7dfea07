/*
 * Binds the charge bill screen. Each button, and each row's modify or fill-in control, forwards
 * its click to the presenter that provideView creates. The presenter sends results back through
 * the ChargeStatView methods. initView must run before any of those methods, because it attaches
 * the adapter and hides the empty layout. showPlateNo switches between a no-vehicle state and the
 * content area. showBillList fills the bill list and decides whether the pay button is enabled.
 * The two stat methods write totals and the cost breakdown into the bound text views.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeBillStatOnRyResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeBillStatResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SelectBillListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargeBillBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.NoScrollLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeLogAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeOrderView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeStatView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeBillPresenter
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

internal class ChargeBillViewImpl(control: HostContext, binding: RyChargeActivityChargeBillBinding) :
    TitleView<ChargeOrderView>(control), ChargeStatView {
    val binding: RyChargeActivityChargeBillBinding = binding
    /**
     * Starts with an empty list, and showBillList replaces its contents. The row positions
     * reported by its child clicks go to the presenter unchanged.
     */
    private val logAdapter: ChargeLogAdapter = ChargeLogAdapter(ArrayList())

    override fun provideView() = ChargeBillPresenter(hostControl, this)

    override fun initView(view: View?) {
        super.initView(view)
        topView.setDefaultStyle()
        topView.setTitle(getString(R.string.ry_charge_title_charge_bill))
        binding.ryTvBindCar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openCarManagement()
            }
        })
        binding.ryTvTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showDatePicker()
            }
        })
        binding.ryBtnShowEmpty.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showMileageHint()
            }
        })
        binding.ryBtnDetection.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openBatteryTesting()
            }
        })
        binding.ryBtnPay.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openBillAnalysis()
            }
        })
        // This button opens the add-bill dialog, while ryBtnShowEmpty above shows the mileage
        // hint.
        binding.ryBtnHideEmpty.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showAddBillDialog()
            }
        })
        binding.ryRvBill.layoutManager = NoScrollLinearLayoutManager(activityContext)
        binding.ryRvBill.adapter = logAdapter
        logAdapter.setOnItemChildClickListener { adapter, view,position ->
            onChildClick(adapter, view, position)
        }
        logAdapter.setEmptyView(R.layout.ry_charge_none_data)
        // The empty layout stays hidden until showBillList turns it on, so the no-data layout
        // never appears before the first list has been delivered.
        logAdapter.isUseEmpty = false
    }

    /**
     * Only the modify and fill-in buttons react. A click on any other child view of a row is
     * ignored.
     */
    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ry_btn_modify) {
            presenter.onModifyClick(position)
        } else if (view.id == R.id.ry_btn_fill_in) {
            presenter.onFillInClick(position)
        }
    }

    /**
     * The unit suffix is appended to each value as received, with no formatting or rounding.
     */
    override fun showBillStat(response: GetChargeBillStatResponse) {
        binding.ryTvTotalPower.text = response.totalPower + "度"
        binding.ryTvTotalMileage.text = response.totalMileage + "km"
    }

    /**
     * An empty plate shows the no-vehicle and no-data views, hides the content area and the plate
     * number, and labels the bind button 绑定车辆. Any other plate reverses these and labels the
     * button 更多车辆.
     */
    override fun showPlateNo(plateNo: String) {
        binding.ryTvNoCar.visibility = if (plateNo.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.ryTvNoneData.visibility = if (plateNo.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.ryLlContent.visibility = if (!plateNo.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.ryTvPlateNo.visibility = if (!plateNo.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.ryTvPlateNo.text = plateNo
        binding.ryTvBindCar.text = if (plateNo.isNullOrEmpty()) "绑定车辆" else "更多车辆"
    }

    /**
     * Counts bills whose mileageNum is positive and checks for bills that still need mileage. For
     * example, bills with mileageNum 12, 0 and 5 give a count of 2, so the pay button is enabled.
     * If the 0-mileage bill has an orderNo, the improve-mileage hint is shown as well. A null list
     * skips the loop, which leaves the count at 0 and disables the button.
     */
    override fun showBillList(orderLogList: ArrayList<SelectBillListResponse>?) {
        var mileage = 0
        // The hint is reset on every call, so it shows only when the current list contains such a
        // bill.
        binding.ryTvImproveMileage.visibility = View.GONE
        logAdapter.isUseEmpty = true
        logAdapter.setList(orderLogList)
        orderLogList?.let {
            for (item in orderLogList) {
                if (item.mileageNum > 0) mileage++
                // A bill with an order number but no mileage still needs its mileage filled in
                if (!item.orderNo.isNullOrEmpty() && item.mileageNum <= 0) {
                    binding.ryTvImproveMileage.visibility = View.VISIBLE
                }
            }
        }

        // The button needs at least two bills that have mileage
        binding.ryBtnPay.isEnabled = mileage > 1
        // The background is chosen by the same threshold as isEnabled: a count of 0 or 1 gives the
        // disabled drawable.
        binding.ryBtnPay.setBackgroundResource(if (mileage < 2) R.drawable.ry_charge_btn_black_bg_1_un_enabled else R.drawable.ry_charge_btn_black_bg_1)
    }

    override fun showBillStatOnRy(response: GetChargeBillStatOnRyResponse) {
        // Each amount is inserted into its own format string resource exactly as the response
        // gives it.
        binding.ryTvTotalCost.text = getFormattedString(R.string.ry_charge_tv_total_cost, response.totalPaid)
        binding.ryTvAverageCost.text = getFormattedString(R.string.ry_charge_tv_average_cost, response.perPowerMoney)
        binding.ryTvElectricityCost.text = getFormattedString(R.string.ry_charge_tv_electricity_cost, response.elecMoney)
        binding.ryTvServiceCost.text = getFormattedString(R.string.ry_charge_tv_service_cost, response.serviceMoney)
        binding.ryTvDiscountAmount.text = getFormattedString(R.string.ry_charge_tv_discount_amount, response.disaccountAmount)
        binding.ryTvSeatCost.text = getFormattedString(R.string.ry_charge_tv_seat_cost2, response.incrementAmount)
    }

    override fun setDetectionVisible(isLoading: Boolean) {
        // true shows the detection button, and false sets it to GONE so it takes no layout space.
        binding.ryBtnDetection.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showDate(time: String) {
        binding.ryTvTime.text = time
    }
}
