/*
 * Shows a terminal order's details from an OrderInfoResponse and hands the three button taps to
 * the presenter. The presenter calls showOrderInfo once it has the response; initView sets the
 * title and wires the clicks. The view only formats and displays the data, with the phone number
 * trimmed to its last four digits.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityTaxiTerminalOrderDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderInfoView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderStatusView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailsPresenter2
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class OrderDetailsView2(
    control: HostContext,
    val binding: RyOrderActivityTaxiTerminalOrderDetailsBinding
) : TitleView<OrderStatusView>(control), OrderInfoView2 {

    override fun provideView(): OrderDetailsPresenter2 {
        return OrderDetailsPresenter2(hostControl, this)
    }

    override fun showOrderInfo(response: OrderInfoResponse) {
        binding.ryTvOrderStatus.text = response.terminalOrderStatus
        binding.ryTvOrderNo.text = getFormattedString(R.string.ry_order_order_no_hint, response.orderNo)
        // Drops the last two characters, so "ABCDEF" shows "ABCD"; text shorter than two
        // characters makes substring throw.
        binding.ryTvOrderType.text = response.orderTypeStr.substring(0, response.orderTypeStr.length - 2)
        binding.ryTvStartAddress.text = response.onAddress

        // Only the first drop-off address is shown. A null or empty list leaves the end address
        // text unchanged.
        response.offAddressList?.takeIf { it.isNotEmpty() }?.let {
            binding.ryTvEndAddress.text = it[0].address
        }

        binding.ryTvUseTime.text = response.useTime
        // Keeps the last four characters after the prefix: "0123456789" gives "尾号6789", a
        // four-character or shorter value is shown whole, and null gives an empty text.
        binding.ryTvPassengerPhone.text = response.passengerPhone?.let { phone ->
            "尾号" + if (phone.length > 4) phone.substring(phone.length - 4) else phone
        } ?: ""
        binding.ryTvPlateNo.text = response.plateNo
        // The call button is shown only when the mobile number field is non-empty.
        binding.ryBtnCallPassengers.visibility = if (response.driverPsgMobile.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun initView(v: View?) {
        // Calls super first so the base title view is set up before its top view is given the
        // title.
        super.initView(v)
        getTopView().setTitle(getString(R.string.ry_order_title_order_info_hint))
        binding.ryBtnCallPassengers.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Each button forwards to its own presenter method; OnSingleClickListener handles
                // the click, and the view itself does no order work.
                presenter.showArrived()
            }
        })
        binding.ryBtnCancel.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showCancelled()
            }
        })
        binding.ryBtnFinish.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showFinished()
            }
        })
    }
}
