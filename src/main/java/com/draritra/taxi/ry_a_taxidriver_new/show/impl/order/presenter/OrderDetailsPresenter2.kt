/*
 * Drives the in-trip order details screen. It reads the order and carpool numbers from the
 * launching intent, loads the order from the server and passes it to the view. It ends the page
 * through a confirm alert when the loaded status is 8 or 11. A push for the same order either
 * refetches and announces a pickup or destination change, or stops both the Baidu and AMap
 * navigation and ends the page behind an alert. The view calls showArrived, showCancelled and
 * showFinished to contact the passenger, start navigation or open the QR code screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.navi.AmapNaviPage
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.google.gson.Gson
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverPsgContactRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DriverPsgContactProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.NavigationLauncher
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TaxiOrderDetailsTerminalActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderInfoView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderStatusView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Order details screen. The order and carpool numbers come from the extras set by createIntent.
 * The order is refetched on resume and whenever the pickup or destination changes. Pushes are acted
 * on only for the order held in orderInfo.
 */
class OrderDetailsPresenter2(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<OrderInfoView2>(
        control,
        view
    ), OrderStatusView {
    /**
     * Created on first use by showChangeDialog and then reused, so a new change alert replaces one
     * that is still showing instead of stacking.
     */
    private var dialog: CommonDialog? = null
    /**
     * Null until the first successful fetch, and every later success overwrites it. A failed fetch
     * leaves the previous value. showArrived, showCancelled and the push filter all read it.
     */
    private var orderInfo: OrderInfoResponse? = null
    /**
     * Set from the intent in onViewCreated and empty until then, so a fetch before that would send
     * empty numbers.
     */
    private var orderNo: String = ""
    private var carpoolNo: String = ""

    /**
     * Sends the numbers taken from the intent, not those inside orderInfo. Only success is handled
     * here, so a failed request changes neither orderInfo nor the view.
     */
    private fun fetchOrderInfo() {
        val request = OrderInfoRequest()
        request.orderNo = orderNo
        request.carPoolNo = carpoolNo
        OrderInfoProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<OrderInfoResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<OrderInfoResponse>) {
                    // Stored before the view update so that the status check below reads the new
                    // order.
                    orderInfo = data.result
                    view.showOrderInfo(data.result)
                    // Statuses 8 and 11 each open an alert with their own text. Confirming it runs
                    // finishPage; any other status just refreshes the view.
                    when (orderInfo?.orderStatus) {
                        8 -> {
                            showErrorDialog("订单已取消")
                        }

                        11 -> {
                            showErrorDialog("订单已完成")
                        }
                    }
                }
            })
    }

    /**
     * Both navigation SDKs are stopped before the alert appears. Confirming the alert finishes the
     * page; this is used for orderComplete, changeOrder and cancelOrder pushes alike.
     */
    private fun showCancelDialog(pushEvent: PushEvent) {
        BaiduNaviManagerFactory.getRouteGuideManager().stopNavi()
        AmapNaviPage.getInstance().exitRouteActivity()
        DialogUtils.showConfirmAlert(
            null,
            pushEvent.alert,
            context
        ) { dialog: Any?, which: Int -> onCancelDialogConfirm(dialog, which) }
    }

    private fun onCancelDialogConfirm(dialog: Any?, which: Int) {
        finishPage()
    }

    /**
     * A type of 0 selects the pickup voice and title, and any other value selects the destination
     * ones. The order is refetched so the view shows the new address while the alert is up.
     * Confirming only dismisses the dialog, and the page stays open.
     */
    private fun showChangeDialog(type: Int, alert: String) {
        BaiduNaviManagerFactory.getRouteGuideManager().stopNavi()
        AmapNaviPage.getInstance().exitRouteActivity()
        fetchOrderInfo()
        AudioPlayer.INSTANCE.play(
            if (type == 0) "voice_change_start_address" else "voice_change_end_address",
            null
        )
        if (dialog == null) {
            dialog = CommonDialog(context)
        }
        // Dismissing first lets a second change push show its own text even if the driver has not
        // yet confirmed the first.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog?.showWithButtons(
            if (type == 0) "上车点变更" else "目的地变更",
            alert,
            null,
            "我知道了",
            false,
            object : CommonDialog.CommonDialogListener {
                override fun onConfirm() {
                    dialog?.dismiss()
                }

                override fun onCancel() {}
            })
    }

    /**
     * Reached from fetchOrderInfo for statuses 8 and 11; confirming the alert finishes the page.
     */
    private fun showErrorDialog(alert: String?) {
        DialogUtils.showConfirmAlert(
            null,
            alert,
            context
        ) { dialog: Any?, which: Int -> onErrorDialogConfirm(dialog, which) }
    }

    private fun onErrorDialogConfirm(dialog: Any?, which: Int) {
        finishPage()
    }

    /**
     * Uses the numbers inside orderInfo, so before the first fetch succeeds the request carries
     * nulls. A multiplePhone of 1 opens the contact picker. Any other value shows driverMobile in
     * an alert, and only a which of 0 dials driverPsgMobile.
     */
    override fun showArrived() {
        val contact = DriverPsgContactRequest()
        contact.tripCarpoolNo = orderInfo?.carPoolNo
        contact.tripOrderNo = orderInfo?.orderNo
        DriverPsgContactProtocol().request(
            contact,
            object : ProtocolCallback<BaseJsonResponse<DriverPsgContactResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<DriverPsgContactResponse>) {
                    if (data.result.multiplePhone == 1) {
                        ContactPhoneDialog(context).showContact(data.result)
                    } else {
                        DialogUtils.showTwoButtonAlert(
                            "请使用" + data.result.driverMobile + "进行拨号",
                            null,
                            "返回",
                            "前往拨号",
                            context
                        ) { dialog: Any?, which: Int ->
                            if (which == 0) {
                                DensityUtils.dialPhone(context, data.result.driverPsgMobile)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Starts navigation for the loaded order with the navigation SDK chosen in the app config.
     */
    override fun showCancelled() {
        NavigationLauncher(context).launch(orderInfo, globalConfig.appConfig.navigationSdk)
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // The cast requires the host context to be an Activity, and the !! calls throw if an extra
        // is absent, so this page must be started with createIntent.
        val intent = (context as Activity).intent
        orderNo = intent.getStringExtra(KEY_ORDER_NO)!!
        carpoolNo = intent.getStringExtra(KEY_CARPOOL_NO)!!
    }

    /**
     * Because the order is refetched on every resume, a cancellation or completion that happened
     * while the page was in the background still opens the closing alert.
     */
    override fun onResume() {
        super.onResume()
        fetchOrderInfo()
    }


    /**
     * Runs on the main thread, so the dialogs, audio and navigation calls below are made from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(pushEvent: PushEvent) {
        if (NullPointUtils.isEmpty(pushEvent)) {
            return
        }
        val grabsOrderInfo =
            Gson().fromJson(pushEvent.pushContent, GrabsOrderInfo::class.java)
        // Pushes for other orders are dropped. While orderInfo is null, only a push whose
        // tripOrderNo is also null gets past this check.
        if (orderInfo?.orderNo != grabsOrderInfo.tripOrderNo) {
            return
        }
        when (pushEvent.pushType) {
            "orderChangeDeparture" -> {
                showChangeDialog(0, pushEvent.alert)
            }

            "orderChangeDestination" -> {
                showChangeDialog(1, pushEvent.alert)
            }

            "orderComplete", "changeOrder", "cancelOrder" -> {
                // Example: cancelOrder with cancelParty CUSTOMER_CANCEL plays the passenger voice
                // and shows the alert without a toast. cancelOrder from any other party toasts the
                // alert text first. orderComplete and changeOrder go straight to the alert.
                if ("cancelOrder" == pushEvent.pushType) {
                    // 订单取消
                    if (grabsOrderInfo.cancelParty == "CUSTOMER_CANCEL") {
                        // 若是乘客取消订单，则播放乘客取消订单的语音
                        AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger", null)
                        showCancelDialog(pushEvent)
                        return
                    }
                    ToastUtils.toast(pushEvent.alert)
                }
                showCancelDialog(pushEvent)
            }

            else -> {}
        }
    }

    /**
     * Starts WeChatQRCodeActivity through its createIntent and leaves this page open.
     */
    override fun showFinished() {
        context.startActivity(WeChatQRCodeActivity.createIntent(context, 4))
    }

    /**
     * The keys are shared by createIntent and onViewCreated, so createIntent must supply both
     * extras because onViewCreated asserts they are non-null.
     */
    companion object {
        private const val KEY_ORDER_NO = "KEY_ORDER_NO"
        private const val KEY_CARPOOL_NO = "KEY_CARPOOL_NO"
        fun createIntent(context: Context?, orderNo: String, carpoolNo: String): Intent {
            val intent = Intent(context, TaxiOrderDetailsTerminalActivity::class.java)
            intent.putExtra(KEY_ORDER_NO, orderNo)
            intent.putExtra(KEY_CARPOOL_NO, carpoolNo)
            return intent
        }
    }
}
