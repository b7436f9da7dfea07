/*
 * Shows a live charging order and polls its info every 5 seconds through a Handler message loop.
 * onResume sends the first poll at once, and onPause and onStop drop any pending one. Each
 * requestOrderInfo cancels the queued message, schedules the next one, then sends the request.
 * OrderInfoCallback stores the response in the presenter's shared orderInfo and updates the view.
 * Once orderStatus is 3 or 4, it opens the order details page and finishes this one. refresh runs
 * the same path but shows loading and a success toast.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeOrderInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeSeatingActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.BalanceView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.OrderDetailView
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

class ChargeOrderInfoPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<OrderDetailView>(control, view), BalanceView {

    /**
     * This becomes null if the intent lacks KEY_ORDER_NO. Requests then go out without OrderNo
     * set.
     */
    private var orderNo: String? = ""
    /**
     * An empty default lets openChargeDetails run before the first successful response.
     */
    private var orderInfo = GetChargeOrderInfoResponse()
    // Each request schedules the next one, so the order info is polled every 5 seconds
    private val handler: Handler = Handler { msg ->
        when(msg.what) {
            // A poll fires only while isFinishing is false. Otherwise the message is consumed without
            // rescheduling, and polling stays stopped until requestOrderInfo runs again.
            HANDLE_INTERVAL_GET_DEVICE -> if (!isFinishing) requestOrderInfo(false) else {}
        }
        // Returning true marks every message as handled by this callback.
        true
    }

    override fun onViewCreated(savedInstanceState: Bundle?, contentView: View?) {
        super.onViewCreated(savedInstanceState, contentView)
        // No request is made here, because the first poll comes from onResume.
        orderNo = (activityContext as Activity).intent.getStringExtra(KEY_ORDER_NO)
    }

    private fun requestOrderInfo(showLoading: Boolean) {
        // Removing the queued message first keeps at most one poll pending. A refresh 3 seconds
        // into a countdown restarts it, so the next poll runs 5 seconds after the refresh instead
        // of stacking a second timer.
        handler.removeMessages(HANDLE_INTERVAL_GET_DEVICE)
        // The next poll is scheduled before the request is sent, so polling continues whether or
        // not this request succeeds.
        handler.sendEmptyMessageDelayed(HANDLE_INTERVAL_GET_DEVICE, 5000)
        val request = GetChargeOrderInfoRequest().apply {
            this@ChargeOrderInfoPresenter.orderNo?.let { OrderNo = it }
        }
        // Polls pass false, so only refresh shows loading and the success toast.
        GetChargeOrderInfoProtocol().request(request, OrderInfoCallback(showLoading, this))
    }

    override fun refresh() {
        requestOrderInfo(true)
    }

    override fun onStop() {
        super.onStop()
        handler.removeMessages(HANDLE_INTERVAL_GET_DEVICE)

    }

    override fun onPause() {
        super.onPause()
        // Pausing cancels the pending poll, so no requests go out while the page is in the
        // background.
        handler.removeMessages(HANDLE_INTERVAL_GET_DEVICE)
    }

    override fun onResume() {
        super.onResume()
        handler.removeMessages(HANDLE_INTERVAL_GET_DEVICE)
        // The immediate message triggers a poll on every resume, and that poll schedules the
        // following ones.
        handler.sendEmptyMessage(HANDLE_INTERVAL_GET_DEVICE)
    }

    override fun openChargeDetails() {
        // With no charge details yet, nothing is shown.
        orderInfo.chargeDetails?.let {
            view.showDetailCharges(it)
        }
    }

    /**
     * This is a nested class, not an inner one, so it reaches the presenter only through the
     * reference passed in.
     */
    class OrderInfoCallback(private val manualRefresh: Boolean, private val presenter: ChargeOrderInfoPresenter) : ProtocolCallback<BaseJsonResponse<GetChargeOrderInfoResponse>>() {
        override fun onRequestStart() {
            super.onRequestStart()
            // Loading is turned on only for manual refreshes. hideLoading in onResponse still runs
            // for every response.
            if (manualRefresh) presenter.view.setLoading(true)
        }

        override fun onResponse(protocol: BaseProtocol<*>?, response: HttpResponse?) {
            // Loading is hidden before super dispatches the response, so it is cleared on both
            // success and failure paths.
            presenter.view.hideLoading()
            super.onResponse(protocol, response)
        }

        override fun onSuccess(data: BaseJsonResponse<GetChargeOrderInfoResponse>) {
            if (manualRefresh) ToastUtils.toastInCenter("订单信息刷新成功")
            // Each success replaces the stored info, which openChargeDetails reads later.
            presenter.orderInfo = data.result
            presenter.view.showDetailOrderInfo(presenter.orderInfo)
            // A status of 3 or 4 leaves this page for the order details page, carrying the same
            // order number.
            if (presenter.orderInfo.orderStatus == 3 || presenter.orderInfo.orderStatus == 4) {
                presenter.activityContext.startActivity(ChargeOrderDetailsPresenter.createIntent(presenter.activityContext, presenter.orderNo))
                presenter.finishPage()
            }
        }


    }


    companion object ChargeOrderInfoNavigator {
        private const val KEY_ORDER_NO = "KEY_ORDER_NO"
        private const val HANDLE_INTERVAL_GET_DEVICE = 1

        /**
         * Targets ChargeSeatingActivity, whose presenter reads the number back under KEY_ORDER_NO.
         */
        fun createIntent(context: Context?, orderNo: String?): Intent = Intent(context, ChargeSeatingActivity::class.java).apply {
            putExtra(KEY_ORDER_NO, orderNo)
        }
    }
}
