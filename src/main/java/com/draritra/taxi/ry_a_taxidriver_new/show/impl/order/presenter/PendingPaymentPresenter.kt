/*
 * Runs the pending-payment screen. The whole order arrives as a serializable intent extra and is
 * shown with a collection QR code; it is then polled every 5000 ms through a Handler while the
 * page is resumed. The page ends through finishPayment, which posts a RecordingEvent, opens the
 * home screen and finishes. That happens when a poll sees status 11 with paymentStatus "1", when a
 * walletBalanceArrival push arrives for this order, when the server accepts an offline payment
 * confirmation, or when the view calls stopNavigation. A GetGrabOrderHallCountEvent is posted on
 * creation and again on destruction.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.google.gson.Gson
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.GetGrabOrderHallCountEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GetAllRoundQrCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OfflinePayNotifyRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.GetAllRoundQrCodeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GetAllRoundQrCodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OfflinePayNotifyProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingCancelEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TaxiPendingPaymentActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderDetailView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderNavView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <pre>
 * desc: 待结算
 * </pre>
 */
class PendingPaymentPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<OrderDetailView2>(
        control,
        view
    ),
    OrderNavView {
    /**
     * Read from the intent in onViewCreated. Each successful poll replaces it, even with a null
     * result, and the next poll then sends null numbers.
     */
    private var orderInfo: OrderInfoResponse? = null
    /**
     * Created without a Looper, so it binds to the thread that constructs the presenter. Message 1
     * drives the poll loop and is routed to handleMessage.
     */
    private val handler = Handler { msg -> handleMessage(msg) }

    /**
     * Tells the server the fare was collected offline. OfflinePayCallback finishes the page only
     * when the request succeeds.
     */
    private fun notifyOfflinePay() {
        val request = OfflinePayNotifyRequest()
        request.tripOrderNo = orderInfo?.orderNo
        OfflinePayNotifyProtocol().request(request, OfflinePayCallback())
    }

    /**
     * Each poll schedules the next one after 5000 ms, on error or on an unpaid result. Polling
     * stops once the payment check passes or the page is finishing.
     */
    private fun pollOrderStatus() {
        val request = OrderInfoRequest()
        request.orderNo = orderInfo?.orderNo
        request.carPoolNo = orderInfo?.carPoolNo
        OrderInfoProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<OrderInfoResponse>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    handler.sendEmptyMessageDelayed(1, 5000)
                }

                override fun onSuccess(data: BaseJsonResponse<OrderInfoResponse>) {
                    orderInfo = data.result
                    if (orderInfo != null) {
                        // 收款成功
                        if (orderInfo!!.orderStatus == 11 && "1" == orderInfo!!.paymentStatus) {
                            ToastUtils.toast("收款成功")
                            finishPayment()
                            return
                        }
                    }
                    // Reached for a null result or any other pair of values, such as status 11
                    // with paymentStatus "0" or status 8 with "1". Each of these polls again after
                    // 5000 ms.
                    handler.sendEmptyMessageDelayed(1, 5000)
                }
            })
    }

    /**
     * Called only from onViewCreated, and only when the intent carried an order. The amount and
     * the order number both come from that order.
     */
    private fun fetchQrCode() {
        val request = GetAllRoundQrCodeRequest()
        request.orderAmount = orderInfo?.orderAmount
        request.tripOrderNo = orderInfo?.orderNo
        GetAllRoundQrCodeProtocol().request(request, QrCodeCallback())
    }

    /**
     * Only what == 1 is handled, and only while the page is not finishing. Returning true marks
     * every message consumed.
     */
    private fun handleMessage(message: Message): Boolean {
        when (message.what) {
            1 -> {
                // A message that is already queued may still fire after finishing has begun; this
                // check keeps it from starting another request.
                if (!isFinishing()) {
                    pollOrderStatus()
                }
            }

            else -> {}
        }
        return true
    }

    /**
     * Only a which of 0 sends the notice. Any other answer leaves the page waiting on polling.
     */
    private fun onOfflineConfirm(dialog: Any?, which: Int) {
        if (which == 0) {
            notifyOfflinePay()
        }
    }

    /**
     * Shared by every exit path: poll success, the wallet push, offline confirmation and
     * stopNavigation.
     */
    private fun finishPayment() {
        EventBus.getDefault().post(RecordingEvent(null))
        context.startActivity(DriverHomePresenter.AtWorkCallback.createIntent(context))
        finishPage()
    }

    /**
     * Called by the view to ask the driver to confirm an offline fare, and the answer goes to
     * onOfflineConfirm. No request is sent until the driver confirms.
     */
    override fun startNavigation() {
        DialogUtils.showTwoButtonAlert(
            "请确认已线下收到车费，确认后无法再次更改",
            null,
            "返回",
            "已收到车费",
            context
        ) { dialog: Any?, which: Int ->
            onOfflineConfirm(
                dialog,
                which
            )
        }
    }

    /**
     * Finishes at once, with no server call and no payment check.
     */
    override fun stopNavigation() {
        finishPayment()
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // Without the extra, orderInfo stays null, so neither the detail nor the QR code is shown,
        // and polls send null numbers.
        orderInfo =
            (context as Activity).intent.getSerializableExtra(KEY_ORDER_INFO) as OrderInfoResponse?
        orderInfo?.let {
            this.view.showOrderDetail(it)
            fetchQrCode()
        }
        // Sends false here and true from onDestroy.
        EventBus.getDefault().post(GetGrabOrderHallCountEvent(false))
        // Posted on every creation, whether or not an order was read.
        EventBus.getDefault().post(ListenTestingCancelEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(GetGrabOrderHallCountEvent(true))
    }

    override fun onPause() {
        super.onPause()
        // Pausing cancels any queued poll.
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // Any queued poll is removed first, so at most one is pending after each resume.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 5000)
    }

    /**
     * Uses the same order filter as OrderDetailsPresenter2. Only walletBalanceArrival acts, and it
     * finishes through the same path as a successful poll, so a push can end the page before the
     * next poll runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(pushEvent: PushEvent) {
        if (NullPointUtils.isEmpty(pushEvent)) {
            return
        }
        val grabsOrderInfo =
            Gson().fromJson(pushEvent.pushContent, GrabsOrderInfo::class.java)
        if (orderInfo?.orderNo != grabsOrderInfo.tripOrderNo) {
            return
        }
        if (pushEvent.pushType == "walletBalanceArrival") { // 到账
            ToastUtils.toast("收款成功")
            finishPayment()
        }
    }

    /**
     * 回调
     */
    inner class QrCodeCallback :
        LoadingProtocolCallback<BaseJsonResponse<GetAllRoundQrCodeResponse>>() {
        /**
         * A null result leaves the remark unchanged; otherwise its qrcode is passed to showRemark.
         */
        override fun onSuccess(data: BaseJsonResponse<GetAllRoundQrCodeResponse>) {
            data.result?.let { view.showRemark(it.qrcode) }
        }
    }

    /**
     * 回调
     */
    inner class OfflinePayCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            // The completion voice starts before the page finishes.
            AudioPlayer.INSTANCE.play("voice_order_completed", null)
            finishPayment()
        }
    }

    /**
     * createIntent stores the whole order under KEY_ORDER_INFO, which onViewCreated reads back
     * with getSerializableExtra. Without it the page shows no order.
     */
    companion object {
        private const val KEY_ORDER_INFO = "KEY_ORDER_INFO"
        fun createIntent(context: Context, orderInfo: OrderInfoResponse): Intent {
            val intent = Intent(context, TaxiPendingPaymentActivity::class.java)
            intent.putExtra(Companion.KEY_ORDER_INFO, orderInfo)
            return intent
        }
    }
}
