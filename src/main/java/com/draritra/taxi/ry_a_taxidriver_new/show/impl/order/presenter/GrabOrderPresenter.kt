/*
 * Drives the pushed-order dialog. onViewCreated reads a GrabsOrderInfo from the intent and shows
 * it and its address list, and the CancelView actions all work on that stored order. grabOrder
 * locks the order first for a grab push whose sendOrderType is not "2"; either way openTrip then
 * fetches the carpool and starts the trip screen. rejectOrder sends a reject, and onClose only
 * closes. The dialog is closed from onSuccess callbacks or onClose, so a lock that does not
 * succeed never reaches openTrip.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderLockRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderRejectRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderLockProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderRejectProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.OnlineGrabOrderActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CancelView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.GrabListView
import app.mvp.view.HostContext

/**
 * The pushed online-order dialog: shows the order of the intent; taking it (after locking a grab
 * push) loads its carpool and opens the trip, cancelling rejects it, closing just leaves.
 */
class GrabOrderPresenter(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<GrabListView>(control, view), CancelView {

    /**
     * Null until onViewCreated; with no order in the intent, grabOrder returns at once while
     * rejectOrder still sends a request with null numbers.
     */
    private var orderInfo: GrabsOrderInfo? = null

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        orderInfo = (activityContext as Activity).intent.getSerializableExtra(KEY_ORDER_INFO) as GrabsOrderInfo?
        orderInfo?.let {
            view.showGrabList(it)
            // The order is shown even when addressList is null; only the trip list is skipped.
            it.addressList?.let { list -> view.showTripList(list) }
        }
    }

    override fun grabOrder() {
        val info = orderInfo ?: return
        // A grab push (not a start push, sendOrderType "2") locks the order before its trip opens.
        if (info.pushType == "grabsOrder" && info.sendOrderType != "2") {
            val lock = OrderLockRequest()
            lock.tripCarpoolNo = info.carPoolNo
            // The orders field fills tripOrderNo here and in rejectOrder alike.
            lock.tripOrderNo = info.orders
            lock.orderType = info.orderType
            lock.runType = info.runType
            // Marks this lock as a manual grab.
            lock.grabType = "manual"
            OrderLockProtocol().request(lock, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
                override fun onSuccess(data: BaseJsonResponse<*>) {
                    // The trip opens only after the lock succeeds; the trip fetch never starts if
                    // the lock does not.
                    openTrip(info)
                }
            })
        } else {
            openTrip(info)
        }
    }

    private fun openTrip(info: GrabsOrderInfo) {
        val request = CarPoolNoListRequest()
        // takingType 1 is sent for every trip opened here, whether after a lock or directly.
        request.takingType = 1
        request.carPoolNo = info.carPoolNo
        request.orderType = info.orderType
        CarPoolNoListProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<CarPoolNoListResponse>) {
                // A null result skips the trip screen, but the dialog still closes.
                data.result?.let { activityContext.startActivity(OrderTripPresenter.createTripIntent(activityContext, it)) }
                finishPage()
            }
        })
    }

    override fun rejectOrder() {
        val request = OrderRejectRequest()
        request.tripCarpoolNo = orderInfo?.carPoolNo
        request.tripOrderNo = orderInfo?.orders
        OrderRejectProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
                finishPage()
            }
        })
    }

    override fun onClose() {
        // No request is sent, so the order is neither taken nor rejected.
        finishPage()
    }

    companion object {
        private const val KEY_ORDER_INFO = "KEY_ORDER_INFO"

        fun createIntent(context: Context?, orderInfo: GrabsOrderInfo): Intent =
            Intent(context, OnlineGrabOrderActivity::class.java).putExtra(KEY_ORDER_INFO, orderInfo)
    }
}
