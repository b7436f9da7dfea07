/*
 * Runs the screen shown after an order is dispatched to the driver. It reads the order from the
 * launching intent, shows it and, when confirmation is required, runs a countdown. After that it
 * polls a capacity-assessment result, and on a pass it fetches the carpool order list and opens
 * the trip or travel screen. One Handler carries two self-re-arming jobs by message code: code 2
 * asks for a driving route from the driver's location to the first address, and code 3 polls the
 * assessment. onViewCreated must run before any route request or onPause, because it sets
 * orderInfo and the lateinit routeTask. Push events and a finish event can close the page at any
 * time.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.View
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.google.gson.Gson
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingView2
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.location.task.RouteTask
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.AssignOrderConfirmRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CapacityAssessmentResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CapacityAssessmentResultResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.AssignOrderConfirmProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CapacityAssessmentResultProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.ForceOrderNewActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.FinishForceActivityEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.ArrivedView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NavigationView3
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 调度派单后的处理
 */
class ForceOrderPresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<NavigationView3>(control, view), ArrivedView {

    /**
     * Set only when the order needs confirmation. It is cancelled on confirm, on a successful
     * reject and in onDestroy, so onFinish cannot start a second poll later.
     */
    private var timer: CountDownTimer? = null
    /**
     * Stays null if the intent has no order extra. In that case the order display and countdown
     * are skipped, and requests carry a null order number.
     */
    private var orderInfo: GrabsOrderInfo? = null
    /**
     * Holds the shared instance from RouteTask.getInstance. Touching it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var routeTask: RouteTask

    /**
     * The callback returns true for every message, so nothing falls through to a default handler.
     */
    private val handler: Handler = Handler(Handler.Callback { msg -> handleMessage(msg) })
    /**
     * Adapts the RouteTask listener to onRouteSuccess so the same object can be registered and
     * later cleared.
     */
    private val routeCallback: RouteTask.RouteListener = RouteTask.RouteListener { drivePath, fromPoint, toPoint, totalDistance, totalTime -> onRouteSuccess(drivePath, fromPoint, toPoint, totalDistance, totalTime) }

    private fun requestCapacityAssessment() {
        view.showNavMessage("等待运力评估")
        val request = CapacityAssessmentResultRequest()
        request.tripOrderNo = orderInfo?.carPoolNo
        // A failed request retries after 2000 ms with no limit, so an unreachable server keeps
        // polling until onDestroy.
        CapacityAssessmentResultProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<CapacityAssessmentResultResponse>>() {
            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                // Removing code 3 before scheduling keeps at most one poll pending, even when
                // confirmAssignment and the timer's onFinish both fire.
                handler.removeMessages(3)
                handler.sendEmptyMessageDelayed(3, 2000)
            }

            override fun onSuccess(data: BaseJsonResponse<CapacityAssessmentResultResponse>) {
                handler.removeMessages(3)
                when (data.result.result) {
                    // Result 0 re-polls every 2000 ms until the result is 1 or 2, or onDestroy
                    // clears the handler.
                    0 -> {//结果未出，循环发送请求
                        handler.sendEmptyMessageDelayed(3, 2000)
                    }
                    1 -> { //运力评估通过
                        startOrderNavigation(data.result.tripOrderNo, orderInfo?.orderType)
                    }
                    2 -> { //评估未通过
                        ToastUtils.toast(data.result.remark)
                        AudioPlayer.INSTANCE.stop()
                        // finishPage runs only after the cancel voice finishes playing.
                        AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger") { finishPage() }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * 请求拼单列表
     */
    private fun startOrderNavigation(carPoolNo: String?, orderType: String?) {
        // Network errors and an empty order list both close the page without starting any
        // navigation.
        val request = CarPoolNoListRequest()
        request.takingType = 1
        request.carPoolNo = carPoolNo
        request.orderType = orderType
        CarPoolNoListProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>() {
            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                finishPage()
            }

            override fun onSuccess(data: BaseJsonResponse<CarPoolNoListResponse>) {
                val carpoolData = data.result
                if (carpoolData == null || carpoolData.orderList.isNullOrEmpty()) {
                    ToastUtils.toast("订单数据有误")
                    finishPage()
                } else {
                    // Stores the work status before any screen is opened, so the next screen can
                    // read the updated value.
                    AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, carpoolData.workStatus)
                    val orderList = carpoolData.orderList ?: return
                    // Only the first order decides the screen, although the whole carpoolData is
                    // passed to it.
                    val order = orderList[0]
                    // For any vehicle type other than "TAXI", nothing is started and finishPage is
                    // not called.
                    when (order.vehicleType) {
                        "TAXI" -> {
                            // With navigationSdk 0 the travel screen opens. Otherwise, ruleMode 2
                            // with an estimatedRoadFee above 0 opens the travel screen and every
                            // other case opens the trip screen. Example: navigationSdk 1, ruleMode
                            // 2 and fee 0 opens the trip screen; the same with fee 5 opens the
                            // travel screen.
                            if (globalConfig.appConfig.navigationSdk != 0) {
                                val ruleMode = order.ruleMode
                                if (ruleMode == 2) {
                                    val estimatedRoadFee = order.estimatedRoadFee
                                    if (estimatedRoadFee.toDouble() > 0){//预估路桥费大于0
                                        context.startActivity(OrderTravelPresenter.createTravelIntent(context, carpoolData))
                                    }else{//预估路桥费不大于0
                                        context.startActivity(OrderTripPresenter.createTripIntent(context, carpoolData))
                                    }
                                }else{
                                    context.startActivity(OrderTripPresenter.createTripIntent(context, carpoolData))
                                }
                            } else {
                                context.startActivity(OrderTravelPresenter.createTravelIntent(context, carpoolData))
                            }
                            // Closes this page after the next screen is started, so returning does
                            // not come back here.
                            finishPage()
                        }
                        else -> {
                        }
                    }
                }
            }
        })
    }

    private fun requestRoute() {
        // The next attempt is scheduled before searching, so a route that never arrives is retried
        // after 10000 ms.
        handler.removeMessages(2)
        handler.sendEmptyMessageDelayed(2, 10000)
        //以驾驶员位置为起点发送路径规划请求。
        val myLocation = LocationHelper.getLocationInfo()
        // Without an address list no search is made, but the retry from above still fires.
        if (orderInfo?.addressList != null)
            routeTask.searchDriveRoute(myLocation.latitude, myLocation.longitude, orderInfo?.addressList!![0].addrLat, orderInfo?.addressList!![0].addrLng)
    }

    private fun handleMessage(msg: Message): Boolean {
        // Code 2 runs requestRoute and code 3 runs requestCapacityAssessment; other codes are
        // consumed without action.
        when (msg.what) {
            2 -> requestRoute()
            3 -> requestCapacityAssessment()
            else -> {
            }
        }
        return true
    }

    private fun onRouteSuccess(drivePath: DrivePath, fromPoint: LatLonPoint, toPoint: LatLonPoint, totalDistance: Float, totalTime: Int) {
        // Clearing the callback stops the shared RouteTask from delivering later results here.
        // Removing code 2 ends the 10000 ms retry loop.
        routeTask.clearCallback()
        handler.removeMessages(2)
        view.drawNavRoute(drivePath, fromPoint, toPoint)
        // Only the distance is shown as progress.
        view.updateNavProgress(totalDistance)
    }

    /**
     * Used as the completion action of the cancel voice from a push.
     */
    private fun exitAfterVoice() {
        finishPage()
    }

    override fun confirmAssignment() {
        // Cancelling first keeps the timer's onFinish from sending a second immediate poll.
        timer?.cancel()

        view.updateNavCountdown(0)
        handler.removeMessages(3)
        // Polls at once instead of waiting 2000 ms.
        handler.sendEmptyMessage(3)
    }

    override fun rejectAssignment() {
        //请求接口，告知后台已拒绝接单
        val request = AssignOrderConfirmRequest()
        // The page closes only when AssignConfirmCallback gets a success. A failed request leaves
        // the page and the timer running.
        request.confirmResult = 2
        request.tripOrderNo = orderInfo?.carPoolNo
        AssignOrderConfirmProtocol().request(request, AssignConfirmCallback())
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        // The key matches the one written by createIntent. The cast is nullable, so a missing
        // extra yields null rather than an exception.
        orderInfo = (context as Activity).intent.getSerializableExtra("KEY_ORDER_INFO") as GrabsOrderInfo?

        routeTask = RouteTask.getInstance(AppRegistry.getContext())
        routeTask.setCallback(routeCallback)

        orderInfo?.let {
            this.view.showNavOrder(it)
            if (it.isAssignConfirm == "1") {//需要确认接单
                // The seconds are multiplied as Int before toLong. For example, 30 gives 30000 ms
                // with a tick every 1000 ms.
                timer = object : CountDownTimer((it.assignOrderConfirmMaxSec * 1000).toLong(), 1000) {
                    // On expiry this does the same as confirmAssignment: the countdown shows 0
                    // and polling starts at once.
                    override fun onFinish() {
                        this@ForceOrderPresenter.view.updateNavCountdown(0)
                        handler.removeMessages(3)
                        handler.sendEmptyMessage(3)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division shows whole seconds left, so 29500 ms shows 29.
                        this@ForceOrderPresenter.view.updateNavCountdown(millisUntilFinished / 1000)
                    }
                }
                timer?.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        AudioPlayer.INSTANCE.stop()
        // Passing null drops every pending code 2 and 3, so no request is sent after the page is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(2)
        // The callback is cleared only when finishing, so a temporary pause keeps the listener for
        // onResume.
        if (isFinishing)
            routeTask.clearCallback()
    }

    override fun onResume() {
        super.onResume()
        // Resuming starts a route request at once, and requestRoute then re-arms itself every 10000
        // ms, so the route keeps refreshing while resumed until onPause removes code 2.
        handler.removeMessages(2)
        handler.sendEmptyMessage(2)
    }

    override fun openAssignedOrder() {
        // Stops any voice still playing before the page closes or navigation starts.
        AudioPlayer.INSTANCE.stop()
        orderInfo?.let {
            // runType "0" only closes the page. Any other runType goes straight to the order list
            // without waiting for the assessment.
            if (it.runType == "0") {
                finishPage()
            } else {
                startOrderNavigation(orderInfo?.carPoolNo, orderInfo?.orderType)
            }
        }
    }

    /**
     * 推送消息接收
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onMessage(event: PushEvent) {
        if (!NullPointUtils.isEmpty(event)) {
            // The push content is parsed as an order so its carPoolNo can be compared with this
            // page's order.
            val pushGrabsOrder = Gson().fromJson<GrabsOrderInfo>(event.pushContent, GrabsOrderInfo::class.java)
            // Pushes for any other order are ignored, so unrelated cancellations never close this
            // page.
            if (orderInfo?.carPoolNo != pushGrabsOrder.carPoolNo) {
                return
            }
            when (event.pushType) {
                "cancelOrder" -> {//取消订单
                    // Only cancellations by the customer are handled here. Other cancel parties
                    // pass on to other subscribers.
                    if (pushGrabsOrder.cancelParty == "CUSTOMER_CANCEL") {
                        ToastUtils.toastInCenter(event.alert)
                        AudioPlayer.INSTANCE.stop()
                        AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger") { exitAfterVoice() }
                        // EventBus lets delivery be cancelled only from a POSTING subscriber. With
                        // priority 100, this stops lower-priority subscribers from handling the
                        // same cancellation.
                        EventBus.getDefault().cancelEventDelivery(event)
                    }
                }
                "changeOrder" -> {
                    // A change to this order closes the page at once, with no message or voice.
                    finishPage()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 接单确认回调
     */
    private inner class AssignConfirmCallback : LoadingProtocolCallback<BaseJsonResponse<Any>>() {
        /**
         * Only onSuccess is overridden, so error handling is left to the base callback.
         */
        override fun onSuccess(data: BaseJsonResponse<Any>) {
            timer?.cancel()
            ToastUtils.toast("已拒绝接单")
            finishPage()
        }
    }

    companion object {
        /**
         * Builds the Intent that onViewCreated reads back under the same key. It targets
         * ForceOrderNewActivity.
         */
        fun createIntent(context: Context, info: GrabsOrderInfo): Intent {
            val intent = Intent(context, ForceOrderNewActivity::class.java)
            intent.putExtra("KEY_ORDER_INFO", info)
            return intent
        }
    }

    /**
     * 结束页面通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: FinishForceActivityEvent) {
        // Runs on the main thread, so another part of the app can close this page from any thread.
        finishPage()
    }

}
