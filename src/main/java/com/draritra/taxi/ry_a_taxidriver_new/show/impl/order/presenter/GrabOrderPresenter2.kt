/*
 * Runs the taxi grab-order screen. It reads the pushed order from the launching intent, keeps
 * re-planning the route from the driver to the first address until one is drawn, and runs a grab
 * countdown plus an optional auto-grab countdown. A manual or automatic grab locks the order on
 * the server. It then either polls a capacity assessment through the main-thread handler or goes
 * straight to the carpool order query, which opens the next trip screen. EventBus pushes close the
 * page when the order is replaced, changed, cancelled or closed, and onStop cancels every timer
 * and queued message.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.google.gson.Gson
import com.draritra.taxi.ry_a_taxidriver_new.location.task.RouteTask
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GrabCapacityAssessmentResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderLockRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderRejectRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CapacityAssessmentResultResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderLockResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GrabCapacityAssessmentResultProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderLockProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderRejectProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TaxiGrabOrderActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.GrabOrderView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderRouteView
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both presenter and GrabOrderView2, so the view's grab and close actions land in
 * onGrabOrder and onClose on this same object.
 */
class GrabOrderPresenter2(control: HostContext, view: BaseDialogView<*>) : BasePresenter<OrderRouteView>(control,view),GrabOrderView2 {
    /**
     * Ends the grab window; its onFinish closes the page.
     */
    private var grabCountDownTimer: CountDownTimer? = null
    /**
     * Only created when auto-grab is enabled; its onFinish grabs automatically.
     */
    private var autoGrabCountDownTimer: CountDownTimer? = null
    private var orderInfo: GrabsOrderInfo? = null
    private lateinit var routeTask: RouteTask
    /**
     * Milliseconds between capacity assessment polls, taken from the lock response; stays 0 until
     * a lock response carries positive seconds.
     */
    private var assessmentDelay: Long = 0
    /**
     * Snapshot of the driver taken in onViewCreated, used by lockOrder to fill company and vehicle
     * fields.
     */
    private var driverInfo: GetDriverInfoResponse? = null

    override fun onViewCreated(savedInstanceState: Bundle?, root: View?) {
        super.onViewCreated(savedInstanceState, root)
        // Casts context to Activity; a missing extra leaves orderInfo null, so nothing in the let
        // block below is shown or started.
        orderInfo = (context as Activity).intent.getSerializableExtra(LAUNCH_KEY_ORDER_INFO) as GrabsOrderInfo?
        routeTask = RouteTask.getInstance(AppRegistry.getContext())
        routeTask.setCallback(routeCallback)
        driverInfo = globalConfig.driverInfo

        orderInfo?.let {
            view.showGrabOrder(it)
            // Stale-push check: with driverGrabsOrderTime 15 and a push 20 s old, between is 20000
            // > 15000, so the page closes before any route or timer starts; a pushMillis of 0 or
            // less skips the check.
            val pushMillis = DateUtils.parseTimeMillis(it.pushTime)
            if (pushMillis > 0) {
                val between = System.currentTimeMillis() - pushMillis
                if (between > it.driverGrabsOrderTime.toLong() * 1000) {
                    finishPage()
                    return
                }
            }
            // Removing before sending keeps a single plan-route message queued; planRoute then
            // reschedules itself.
            handler.removeMessages(MSG_WHAT_PLAN_ROUTE)
            handler.sendEmptyMessage(MSG_WHAT_PLAN_ROUTE)
            // The countdown uses the full driverGrabsOrderTime, not the time left since the push.
            val millisInFuture = (it.driverGrabsOrderTime.toInt() * 1000).toLong()
            // Ticks once a second showing the remaining seconds; for 15 s it shows roughly 15s,
            // 14s, … then "0s" and closes the page.
            grabCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    view.showToast((millisUntilFinished / 1000).toString() + "s")
                }

                override fun onFinish() {
                    view.showToast("0s")
                    finishPage()
                }
            }
            grabCountDownTimer?.start()

            // Auto-grab needs the app config flag equal to 1 and a positive autoGrabsOrderTime;
            // its finish calls onGrabOrder(true), which cancels both timers.
            if (globalConfig.appConfig.autoGrapOrder == 1 && it.autoGrabsOrderTime > 0) {
                val autoGrabMillis = (it.autoGrabsOrderTime * 1000)
                autoGrabCountDownTimer = object : CountDownTimer(autoGrabMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        ToastUtils.toastInCenter("自动抢单！")
                        onGrabOrder(true)
                    }
                }
                // The auto-grab notice is shown in the address area of the view.
                view.showAddress("${it.autoGrabsOrderTime}秒后将为您自动抢单")
                autoGrabCountDownTimer?.start()
            }
        }
    }
    /**
     * Stops everything that could call back after the screen is hidden: both timers, the
     * route-planning loop and assessment polling, so no auto-grab or further poll happens after
     * onStop.
     */
    override fun onStop() {
        super.onStop()
        view.clearRoute()
        grabCountDownTimer?.cancel()
        autoGrabCountDownTimer?.cancel()
        handler.removeMessages(MSG_WHAT_PLAN_ROUTE)
        handler.removeMessages(MSG_WHAT_CAPACITY_AS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because routeTask is only assigned in onViewCreated.
        if (::routeTask.isInitialized) routeTask.clearCallback()
    }

    /**
     * Closing rejects the order; the reject call is fire-and-forget with IgnoreResponseCallback
     * and the page closes without waiting for it.
     */
    override fun onClose() {
        var request = OrderRejectRequest()
        request.tripCarpoolNo = orderInfo?.carPoolNo
        request.tripOrderNo = orderInfo?.orders
        OrderRejectProtocol().request(request, IgnoreResponseCallback())
        finishPage()
    }

    /**
     * POSTING mode runs on the poster's thread, which EventBus requires for cancelEventDelivery;
     * priority 100 lets this subscriber stop "grabsOrder" events before lower-priority subscribers
     * see them.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onMessage(pushEvent: PushEvent) {
        if (NullPointUtils.isEmpty(pushEvent)) return
        when (pushEvent.pushType) {
            "newOrder", "forceOrder" -> {
                finishPage()
            }
            "changeOrder" -> {
                // A changed order closes the page with the push alert but no cancel voice.
                handleOrderCancel(pushEvent)
            }
            "cancelOrder" -> {
                handleOrderCancel(pushEvent, true)
            }
            "closeGrabsOrderModal" -> {
                //关闭抢单
                val grabsOrderInfo = Gson().fromJson(
                    pushEvent.pushContent,
                    GrabsOrderInfo::class.java
                )
                // Only a matching id closes the page; other close pushes are ignored.
                if (grabsOrderInfo.tripOrderNo == orderInfo?.carPoolNo) {
                    finishPage()
                }
            }
            "vehicleOffline" -> {
                onResume()
            }
            "grabsOrder" -> {
                EventBus.getDefault().cancelEventDelivery(pushEvent)
            }
        }
    }

    /**
     * Returning true marks every message handled, including unknown what values.
     */
    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_WHAT_PLAN_ROUTE -> {
                planRoute()
            }
            MSG_WHAT_CAPACITY_AS -> {
                requestCapacityAssessment()
            }
        }

        return true
    }
    /**
     * The first route result unregisters the callback and stops the retry loop, so the route is
     * drawn once and the progress gets its distance.
     */
    private fun onRouteFound(path: DrivePath, src: LatLonPoint, dest: LatLonPoint, dist: Float, time: Int) {
        routeTask.clearCallback()
        handler.removeMessages(MSG_WHAT_PLAN_ROUTE)
        view.drawRoute(path, src, dest)
        view.updateProgress(dist)
    }

    /**
     * Reschedules itself before searching, so without a result it retries every 2 s until
     * onRouteFound or onStop removes the message; a null address list still keeps the loop
     * running.
     */
    private fun planRoute() {
        handler.removeMessages(MSG_WHAT_PLAN_ROUTE)
        handler.sendEmptyMessageDelayed(MSG_WHAT_PLAN_ROUTE, 2000)
        val curr = LocationHelper.getLocationInfo()
        orderInfo?.let {
            val addressList = it.getAddressList()
            if (addressList != null) {
                routeTask.searchDriveRoute(
                    curr.latitude, curr.longitude,
                    addressList.get(0).addrLat, addressList.get(0).addrLng
                )
            }
        }
    }

    /**
     * Cancelling both timers first stops a later auto-grab and stops the grab window from closing
     * the page while the lock request is in flight.
     */
    override fun onGrabOrder(auto: Boolean) {
        grabCountDownTimer?.cancel()
        autoGrabCountDownTimer?.cancel()
        orderInfo?.let {
            lockOrder(it, auto)
        }
    }

    private fun lockOrder(grabsOrderInfo: GrabsOrderInfo, auto: Boolean) {
        val request = OrderLockRequest()
        val spEnterFixPosition: String =
            AppRegistry.getPreferences().get(R.string.ry_debug_sp_set_fixed_position, "") as String
        if (AppRegistry.isReady() && spEnterFixPosition.length > 0 && spEnterFixPosition.contains(",")) {
            request.latitude = spEnterFixPosition.split(",")[0].toDouble()
            request.longitude = spEnterFixPosition.split(",")[1].toDouble()
        } else {
            //获取location
            val locationInfo = LocationHelper.getLocationInfo()
            request.latitude = locationInfo.getLatitude()
            request.longitude = locationInfo.getLongitude()
        }

        // Company, plate and model are set only when driver info and its car are present;
        // otherwise they keep the request's defaults.
        driverInfo?.let {
                    request.companyId = it.leasesCompanyId
                    it.carResponse?.run {
                        request.plateNo = this.fullPlateNo
                        request.vehicleModel = this.vehicleModel
                    }
                }

        request.tripCarpoolNo = grabsOrderInfo.carPoolNo
        request.tripOrderNo = grabsOrderInfo.orders
        request.orderType = grabsOrderInfo.orderType
        // Tells the server whether the auto-grab timer or the driver triggered the lock.
        request.grabType = if (auto) "auto" else "manual"

        OrderLockProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<OrderLockResponse>>() {
            override fun onRequestEnd() {
                super.onRequestEnd()
                view.setLoading(false)
            }

            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                view.hideLoading()
                // Only these three error codes close the page; on other errors the page stays open
                // with both timers already cancelled.
                if (msg.errCode == 2610 || msg.errCode == 2661 || msg.errCode == 2630) {
                    finishPage()
                }
            }

            override fun onSuccess(data: BaseJsonResponse<OrderLockResponse>) {
                // A worker thread waits one second, then starts assessment polling through the
                // main-thread handler or queries the carpool orders directly; the sleep blocks
                // only this thread.
                object :Thread(){
                    override fun run() {
                        try {
                            //延时一秒后处理结果
                            Thread.sleep(1000)
                            val result = data.result
                            if (result != null ) {
                                if (result.capacityAssessmentSeconds > 0){
                                    //需要等待
                                    assessmentDelay = result.capacityAssessmentSeconds * 1000
                                    handler.removeMessages(MSG_WHAT_CAPACITY_AS)
                                    handler.sendEmptyMessage(MSG_WHAT_CAPACITY_AS)
                                    return
                                }

                            }
                            // Reached when the response has no result or a non-positive assessment
                            // time.
                            requestCarPoolOrders(grabsOrderInfo.carPoolNo, grabsOrderInfo.orderType)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }
        })
    }

    /**
     * 请求运力评估
     */
    private fun requestCapacityAssessment() {
        // Runs on the main thread because it is only reached through the handler.
        view.hideLoading()
        view.showMessage("等待运力评估")

        val request = GrabCapacityAssessmentResultRequest()
        request.tripCarpoolNo = orderInfo?.carPoolNo
        request.tripOrderNo = orderInfo?.carPoolNo
        GrabCapacityAssessmentResultProtocol().request(request,
                object : ProtocolCallback<BaseJsonResponse<CapacityAssessmentResultResponse>>() {
                    // Any assessment error ends the wait and closes the page.
                    override fun onError(msg: ErrorMsg?) {
                        super.onError(msg)
                        view.clearRoute()
                        finishPage()
                    }
                    override fun onSuccess(data: BaseJsonResponse<CapacityAssessmentResultResponse>) {
                        // 0 polls again after assessmentDelay, 1 proceeds to the order query, 2
                        // shows the remark and closes; any other value stops polling and leaves
                        // the page open.
                        when(data.result.result){
                            0 -> {
                                handler.sendEmptyMessageDelayed(MSG_WHAT_CAPACITY_AS, assessmentDelay)
                            }
                            1 -> {
                                requestCarPoolOrders(orderInfo?.carPoolNo, orderInfo?.orderType)
                            }
                            2 -> {
                                ToastUtils.toast(data.result.remark)
                                finishPage()
                            }
                        }
                    }
                })
    }

    /**
     * 拼车订单查询
     */
    private fun requestCarPoolOrders(
        carPoolNo: String?,
        orderType: String?
    ) {
        val request = CarPoolNoListRequest()
        // takingType is always 1 here.
        request.takingType = 1
        request.carPoolNo = carPoolNo
        request.orderType = orderType
        CarPoolNoListProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>() {
            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                // Unlike the lock call, only these two codes close the page here.
                if (msg.errCode == 2610 || msg.errCode == 2661) {
                    finishPage()
                }
            }

            // Loading is hidden on every HTTP response before the base class handles it.
            override fun onResponse(protocol: BaseProtocol<*>?, response: HttpResponse) {
                view.hideLoading()
                super.onResponse(protocol, response)
            }


            override fun onSuccess(data: BaseJsonResponse<CarPoolNoListResponse>) {
                // A null result or empty order list toasts an error and closes the page.
                if (data.result != null && data.result.orderList != null && data.result.orderList.isNotEmpty()) {
                    // Work status is saved before moving to the next screen.
                    AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, data.result.workStatus)
                    data.result.orderList?.let { orderList ->
                        val orderListResponse = orderList[0]
                        // Only the first order is checked, and only TAXI orders get a voice prompt
                        // and a new screen; other types just close the page.
                        if ("TAXI" == orderListResponse.vehicleType) {

                            // payModel 9 picks between the paid and pay-online voices by
                            // paymentStatus "1".
                            if (orderListResponse.payModel == 9) {
                                if (orderListResponse.paymentStatus == "1") {
                                    AudioPlayer.INSTANCE
                                        .play(
                                            "voice_start_task_by_online_been_paid",
                                            null
                                        )
                                } else {
                                    AudioPlayer.INSTANCE.play("voice_start_task_by_online_pay", null)
                                }

                            } else {
                                AudioPlayer.INSTANCE.play("voice_start_task", null)

                            }

                            val intent: Intent
                            // With a non-zero navigationSdk, the travel screen opens only for
                            // ruleMode 2 with a positive estimatedRoadFee, otherwise the trip
                            // screen; navigationSdk 0 always opens the travel screen.
                            if (globalConfig.appConfig.navigationSdk != 0) {
                                intent = if (orderListResponse.ruleMode == 2 && orderListResponse.estimatedRoadFee > 0) {
                                    OrderTravelPresenter.createTravelIntent(context, data.result)
                                } else {
                                    OrderTripPresenter.createTripIntent(context, data.result)
                                }
                            } else {
                                intent = OrderTravelPresenter.createTravelIntent(context, data.result)
                            }
                            context.startActivity(intent)
                        }
                    }
                    // The page closes after starting the next activity, and also when the order is
                    // not TAXI.
                    finishPage()
                } else {
                    ToastUtils.toast("订单数据有误")
                    finishPage()
                }
            }
        })
    }

    /**
     * Acts only when the push's carPoolNo matches the shown order; the passenger-cancel voice
     * plays only for cancelOrder pushes with cancelParty CUSTOMER_CANCEL.
     */
    private fun handleOrderCancel(pushEvent: PushEvent, isPassengerCancel: Boolean = false) {
        val grabsOrderInfo = Gson().fromJson(
            pushEvent.pushContent,
            GrabsOrderInfo::class.java
        )
        if (grabsOrderInfo.carPoolNo == orderInfo?.carPoolNo) {
            if (isPassengerCancel && grabsOrderInfo.cancelParty == "CUSTOMER_CANCEL") {
                AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger", null)
            }
            ToastUtils.toastInCenter(pushEvent.alert)
            finishPage()
        }
    }

    /**
     * Suppresses the loading indicator and does nothing on success; errors fall through to
     * ProtocolCallback's own handling.
     */
    class IgnoreResponseCallback : ProtocolCallback<BaseJsonResponse<*>>() {
        override fun shouldShowLoading(): Boolean {
            return false
        }

        override fun onSuccess(data: BaseJsonResponse<*>) {

        }
    }

    /**
     * Bound to the main looper, so planRoute and requestCapacityAssessment run on the main thread
     * even when posted from the lock worker thread; as a property initializer it exists before any
     * lifecycle call.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg: Message -> this.handleMessage(msg) })

    /**
     * 规划路径回调
     */
    private val routeCallback = RouteTask.RouteListener {
            // Registered in onViewCreated and removed on the first route result or in onDestroy.
            path: DrivePath, src: LatLonPoint, dest: LatLonPoint, dist: Float, time: Int -> this.onRouteFound(path, src, dest, dist, time)
    }

    companion object {
        /**
         * Extra key shared by buildIntent and onViewCreated.
         */
        private const val LAUNCH_KEY_ORDER_INFO = "KEY_ORDER_INFO"

        /**
         * Message codes dispatched by handleMessage and removed in onStop.
         */
        private const val MSG_WHAT_PLAN_ROUTE = 1
        private const val MSG_WHAT_CAPACITY_AS = 3

        /**
         * NEW_TASK allows starting from a non-Activity context; CLEAR_TOP closes activities above
         * an existing instance in the task. The order is stored as a Serializable extra, which
         * onViewCreated reads back.
         */
        fun buildIntent(context: Context?, orderInfo: GrabsOrderInfo?): Intent? {
            val intent = Intent(context, TaxiGrabOrderActivity::class.java)
            intent.putExtra(LAUNCH_KEY_ORDER_INFO, orderInfo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }
}
