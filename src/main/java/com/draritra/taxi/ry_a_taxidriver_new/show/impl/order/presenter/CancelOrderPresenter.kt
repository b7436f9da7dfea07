/*
 * Runs the cancel-reason page. onViewCreated reads the order from the launching intent and fetches
 * the cancel reasons into the view. showAddressText, reached through the AddressView interface,
 * sends the cancel request with the text it is given as the reason and closes the page on success.
 * Both steps share the order read at creation, so the page has to be opened with an intent built
 * by createIntent, which stores the order under the key that onViewCreated reads.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CancelReasonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderCancelRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderCancelReasonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CancelReasonProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderCancelProtocol
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.OrderCancelReasonActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.AddressView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CancelReasonView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext

/**
 * Cancel-reason page: loads the reason groups and cancels the intent's order with the chosen
 * reason, then closes.
 */
class CancelOrderPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<CancelReasonView>(control, view), AddressView {

    /**
     * Null until onViewCreated runs, and stays null if the intent holds no order under
     * KEY_ORDER_INFO; a cancel then goes out with null carpool and order numbers.
     */
    private var orderInfo: OrderInfoResponse? = null

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // The cast assumes the host is an Activity; getSerializableExtra returns null for a
        // missing key, hence the nullable cast.
        orderInfo = (activityContext as Activity).intent.getSerializableExtra(KEY_ORDER_INFO) as OrderInfoResponse?
        CancelReasonProtocol().request(CancelReasonRequest(),
            object : LoadingProtocolCallback<BaseJsonResponse<ArrayList<OrderCancelReasonResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<OrderCancelReasonResponse>>) {
                    // A response with a null result shows no reasons.
                    data.result?.let { view.showCancelReasons(it) }
                }
            })
    }

    override fun showAddressText(address: String) {
        val request = OrderCancelRequest()
        // The string passed in is sent as the cancel reason.
        request.reason = address
        request.tripCarpoolNo = orderInfo?.carPoolNo
        request.tripOrderNo = orderInfo?.orderNo
        OrderCancelProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
                ToastUtils.toast(data.message)
                // The page closes only from onSuccess; nothing here closes it when the request
                // fails.
                finishPage()
            }
        })
    }

    companion object {
        private const val KEY_ORDER_INFO = "KEY_ORDER_INFO"

        fun createIntent(context: Context?, orderInfo: OrderInfoResponse): Intent =
            Intent(context, OrderCancelReasonActivity::class.java).putExtra(KEY_ORDER_INFO, orderInfo)
    }
}
