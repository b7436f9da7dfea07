/*
 * Displays one assigned order and walks the driver from the offer to the next screen.
 * onViewCreated reads the order from the launching intent and registers the map listener and the
 * route listener; when confirmation is required it also starts a countdown. A single Handler runs
 * three loops that reschedule themselves by message code: blinking every 400 ms and route refresh
 * every 10 s, both started in onResume and stopped in onPause, and assessment polling every 2 s,
 * started by confirmAssignment or by the countdown expiring. firstRouteFlag turns each refresh
 * into a two-step search: first the pickup leg, then the trip leg. Push events for the same trip
 * order can end the page early.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.MapCameraListener
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.camera.CameraChangeListener
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.location.task.RouteTask
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MapView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.FinishForceActivityEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderMapView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.WaitingView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows an assigned order on the map, runs the confirm countdown, polls the capacity assessment
 * and then opens the trip or travel screen. Every path ends in finishPage().
 */
class AssignOrderPresenter(
    hostContext: HostContext,
    dialogView: BaseDialogView<*>
) : BasePresenter<OrderMapView>(hostContext, dialogView), WaitingView {

    /**
     * Holds at most one pending message per code, because every sender removes that code before
     * sending again; onDestroy clears all three codes.
     */
    private val handler: Handler
    /**
     * Assigned in onViewCreated; requestRoute and onPause use it, so they must not run before that
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var routeTask: RouteTask
    /**
     * Stays null unless the order's isAssignConfirm is "1"; every use is null-safe.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read from the intent in onViewCreated; while it is null, route, marker and push handling all
     * do nothing.
     */
    private var orderInfo: GrabsOrderInfo? = null
    /**
     * Resolved and cast during construction, so the MapView presenter must already be registered
     * with mvpDelegate.
     */
    private val mainMapPresenter =
            mvpDelegate.getPresenter(MapView::class.java) as MapView
    /**
     * True means the next route result is the pickup leg; requestRoute sets it back to true on
     * each refresh.
     */
    private var firstRouteFlag = true
    /**
     * Flipped by toggleBlink; its value is passed straight to setDescriptionHighlighted.
     */
    private var blinkState = true

    /**
     * Each time the map becomes available, the order detail and markers are redrawn from
     * orderInfo.
     */
    private val mapCallback: MapCameraListener =
        object : CameraChangeListener() {
            override fun onMapAvailable(
                aMap: AMap
            ) {
                // Clearing first stops overlays from a previous availability from piling up under
                // the new ones.
                aMap.clear()
                view.bindMap(aMap)
                orderInfo?.let { view.showGrabDetail(it) }

                orderInfo?.addressList?.let {
                    drawTripPoints(
                        it
                    )
                }
            }
        }

    // The first result is the route to the pickup point; it triggers the search for the trip route itself.
    private val routeCallback: RouteTask.RouteListener =
        RouteTask.RouteListener { drivePath, pathIndex, totalPathCount, firstDistance, firstCost ->
            orderInfo?.addressList?.let {
                // The trip-leg search started below reports back through this same listener, with
                // the flag now false, so those results reach drawMapRoute.
                if (this.firstRouteFlag) {
                    // The distance is scaled before it is shown, e.g. firstDistance 2.5 gives
                    // 2500.
                    this.view.showDistance(firstDistance * 1000.0)
                    // Cleared before the trip search starts, so that result cannot be taken for
                    // the pickup leg a second time.
                    this.firstRouteFlag = false
                    // With a single address there is no trip leg, so only the distance is shown.
                    if (it.size > 1) {
                        this.routeTask.searchDriveRoute(
                            it[0].addrLat,
                            it[0].addrLng,
                            it[1].addrLat,
                            it[1].addrLng
                        )
                    }
                    // The pickup leg is only measured, never drawn.
                    return@RouteListener
                }
                // Every result after the first is drawn with pathIndex and totalPathCount exactly
                // as RouteTask reports them.
                this.view.drawMapRoute(drivePath, pathIndex, totalPathCount)
            }
        }

    init {
        // 1: blink toggle, 2: route refresh, 3: capacity assessment polling
        handler = Handler { msg ->
            when (msg.what) {
                1 -> {
                    this.toggleBlink()
                }

                2 -> {
                    this.requestRoute()
                }

                3 -> {
                    pollCapacityAssessment()
                }

                else -> {}
            }
            // Returning true marks the message as handled.
            true
        }
    }

    /**
     * Asks the server for the assessment of the order's carPoolNo. A result of 0 polls again after
     * 2 s, 1 moves on to the order list and 2 ends the page after a voice prompt. An error retries
     * after 2 s, with no limit.
     */
    private fun pollCapacityAssessment() {
        view.showMapMessage("等待运力评估")
        val build = CapacityAssessmentResultRequest()
        build.tripOrderNo = orderInfo?.carPoolNo
        CapacityAssessmentResultProtocol().request(
            build,
            object :
                ProtocolCallback<BaseJsonResponse<CapacityAssessmentResultResponse>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // Removing first keeps at most one poll queued, even when confirmAssignment() or the
                    // countdown's onFinish() has already sent one.
                    handler.removeMessages(3)
                    handler.sendEmptyMessageDelayed(3, 2000L)
                }

                override fun onSuccess(data: BaseJsonResponse<CapacityAssessmentResultResponse>) {
                    // Any result other than 0, 1 or 2 leaves no poll queued, so polling stops
                    // without leaving the page.
                    handler.removeMessages(3)
                    when (data.result.result) {
                        0 -> {
                            handler.sendEmptyMessageDelayed(3, 2000L)
                        }

                        1 -> {
                            // The query uses the tripOrderNo returned by the server, not the
                            // number the page was opened with.
                            queryCarPoolOrders(data.result.tripOrderNo, orderInfo?.orderType)
                        }

                        2 -> {
                            ToastUtils.toast(data.result.remark)
                            AudioPlayer.INSTANCE.stop()
                            // Stop cuts any clip that is playing; finishPage runs in the playback
                            // callback, so the page stays open until the cancel prompt ends.
                            AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger") { finishPage() }
                        }
                    }
                }
            })
    }

    /**
     * Fetches the carpool order list and opens the next screen based on its first order. A request
     * error just closes this page.
     */
    private fun queryCarPoolOrders(carPoolNo: String?, orderType: String?) {
        val param: CarPoolNoListRequest = CarPoolNoListRequest()
        param.takingType = 1
        param.carPoolNo = carPoolNo
        param.orderType = orderType
        CarPoolNoListProtocol().request(param,
            object : ProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>() {
                override fun onError(msg: ErrorMsg) {
                    super.onError(msg)
                    finishPage()
                }

                override fun onSuccess(data: BaseJsonResponse<CarPoolNoListResponse>) {
                    if (data.result != null) {
                        val orderList = data.result.orderList
                        if (orderList != null && !orderList.isEmpty()) {
                            // The work status is saved only when at least one order came back.
                            AppRegistry.getPreferences().put(
                                R.string.ry_sp_user_work_status,
                                data.result.workStatus
                            )
                            val orderList = data.result.orderList
                            if (orderList != null) {
                                val orderResponse = orderList[0]
                                // If the first order is not a TAXI order, the method returns
                                // without starting a screen or finishing this page.
                                if ("TAXI" == orderResponse.vehicleType) {
                                    val target: Intent
                                    // navigationSdk 0 always opens the travel screen. Otherwise
                                    // ruleMode 2 with a positive estimatedRoadFee opens travel and
                                    // every other case opens trip. For example, navigationSdk 1,
                                    // ruleMode 2 and fee 0 opens trip.
                                    if (globalConfig.appConfig.navigationSdk != 0) {
                                        target = if (orderResponse.ruleMode == 2) {
                                            if (orderResponse.estimatedRoadFee.toDouble() > 0) {
                                                OrderTravelPresenter.createTravelIntent(
                                                    context,
                                                    data.result
                                                )
                                            } else {
                                                OrderTripPresenter.createTripIntent(
                                                    context,
                                                    data.result
                                                )
                                            }
                                        } else {
                                            OrderTripPresenter.createTripIntent(context, data.result)
                                        }
                                    } else {
                                        target =
                                            OrderTravelPresenter.createTravelIntent(
                                                context,
                                                data.result
                                            )
                                    }
                                    // The next screen starts before this page finishes, so the
                                    // driver never sees the page underneath.
                                    context.startActivity(target)
                                    finishPage()
                                }
                                return
                            }
                            return
                        }
                    }
                    // Reached when the result is null or the order list is null or empty.
                    ToastUtils.toast("订单数据有误")
                    finishPage()
                }
            })
    }

    /**
     * Searches from the current location to the first address; routeCallback then chains the trip
     * leg.
     */
    private fun requestRoute() {
        handler.removeMessages(2)
        // Scheduled before the location check, so the refresh continues every 10 s even while no
        // location is available.
        handler.sendEmptyMessageDelayed(2, 10000L)
        // Setting the callback again on each cycle keeps this presenter's listener on the instance
        // returned by getInstance.
        routeTask.setCallback(routeCallback)
        val locationInfo = LocationHelper.getLocationInfo(
        )
        if (orderInfo != null) {
            val addressList = orderInfo!!.addressList
            if (addressList != null && locationInfo != null) {
                // Resetting here makes every refresh start again with the pickup leg.
                this.firstRouteFlag = true
                this.routeTask.searchDriveRoute(
                    locationInfo.latitude,
                    locationInfo.longitude,
                    addressList[0].addrLat,
                    addressList[0].addrLng
                )
            }
        }
    }

    /**
     * Converts the addresses to map points in list order and hands them all to the view in a
     * single call.
     */
    private fun drawTripPoints(addressList: ArrayList<GrabsOrderTripListInfo>) {
        val arrayList = ArrayList<LatLng>()
        for (orderTripListInfo in addressList) {
            arrayList.add(LatLng(orderTripListInfo.addrLat, orderTripListInfo.addrLng))
        }
        view.showMarkers(arrayList)
    }

    /**
     * Starting from true, the first run in onResume highlights false, then the state alternates
     * every 400 ms.
     */
    private fun toggleBlink() {
        this.blinkState = !this.blinkState
        this.view.setDescriptionHighlighted(this.blinkState)
        this.handler.removeMessages(1)
        this.handler.sendEmptyMessageDelayed(1, 400L)
    }

    /**
     * Stops the countdown, shows 0 and starts polling at once instead of waiting the 2 s delay.
     */
    override fun confirmAssignment() {
        countDownTimer?.cancel()
        view.updateCountdown(0)
        this.handler.removeMessages(3)
        this.handler.sendEmptyMessage(3)
    }

    /**
     * Sends confirmResult 2 for the order's carPoolNo; AssignRejectCallback stops the countdown
     * and closes the page only on success.
     */
    override fun rejectAssignment() {
        val request = AssignOrderConfirmRequest()
        request.confirmResult = 2
        request.tripOrderNo = orderInfo?.carPoolNo
        AssignOrderConfirmProtocol().request(
            request,
            AssignRejectCallback()
        )
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // A missing extra gives null through the nullable cast, and the context must be an
        // Activity or the cast throws.
        orderInfo =
            (context as Activity).intent.getSerializableExtra(
                "KEY_ORDER_INFO"
            ) as GrabsOrderInfo?
        mainMapPresenter.setLocationListener(mapCallback)

        routeTask = RouteTask.getInstance(AppRegistry.getContext())
        routeTask.setCallback(this.routeCallback)
        val info = this.orderInfo
        if (info != null) {
            view.showMapOrder(info)
            if ("1"
                == info.isAssignConfirm
            ) {
                countDownTimer = object :
                    CountDownTimer((info.assignOrderConfirmMaxSec * 1000).toLong(), 1000L) {
                    // When the countdown expires, polling starts just as it does in confirmAssignment().
                    override fun onFinish() {
                        view.updateCountdown(0)
                        handler.removeMessages(3)
                        handler.sendEmptyMessage(3)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division rounds down, so 29980 ms left is shown as 29.
                        view.updateCountdown(millisUntilFinished / 1000)
                    }
                }
                countDownTimer?.start()
            }
        }
    }

    /**
     * Clearing all three codes stops every handler loop from firing again after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        AudioPlayer.INSTANCE.stop()
        this.handler.removeMessages(1)
        this.handler.removeMessages(2)
        handler.removeMessages(3)
    }

    /**
     * Only the blink and route loops stop here; the countdown and assessment polling keep running
     * while paused.
     */
    public override fun onPause() {
        super.onPause()
        this.handler.removeMessages(1)
        this.handler.removeMessages(2)
        if (isFinishing) {
            routeTask.setCallback(routeCallback)
        }
    }

    /**
     * Markers are redrawn and both loops restart immediately; removing first avoids a second copy
     * of each loop.
     */
    public override fun onResume() {
        super.onResume()
        orderInfo?.addressList?.let {
            drawTripPoints(it)
        }
        this.handler.removeMessages(2)
        this.handler.sendEmptyMessage(2)
        this.handler.removeMessages(1)
        this.handler.sendEmptyMessage(1)
    }

    /**
     * Stops audio first. A runType of "0" just closes the page; any other value goes straight to
     * the order list without waiting for the assessment. A null order does nothing.
     */
    override fun openAssignedOrder() {
        AudioPlayer.INSTANCE.stop()
        if (orderInfo != null) {
            if ("0"
                == orderInfo!!.runType
            ) {
                finishPage()
                return
            }
            this.queryCarPoolOrders(
                orderInfo!!.carPoolNo, orderInfo!!.orderType
            )
        }
    }

    /**
     * Runs on the posting thread at priority 90, which EventBus requires before
     * cancelEventDelivery can be called. Pushes for another trip order are ignored. A passenger
     * cancellation shows a toast, plays a voice prompt, finishes after playback and stops further
     * delivery; other cancel parties are ignored. changeOrder finishes at once, and every other
     * type is ignored.
     */
    @Subscribe(priority = 90, threadMode = ThreadMode.POSTING)
    fun onMessage(event: PushEvent) {
        if (!NullPointUtils.isEmpty(event)) {
            val grabsOrderInfo = Gson().fromJson(event.pushContent, GrabsOrderInfo::class.java)
            if (orderInfo?.tripOrderNo != grabsOrderInfo.tripOrderNo) return
            if ("cancelOrder" == event.pushType) {
                if ("CUSTOMER_CANCEL" == grabsOrderInfo.cancelParty) {
                    ToastUtils.toastInCenter(event.alert)
                    AudioPlayer.INSTANCE.stop()
                    AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger") { finishPage() }
                    // keep lower-priority subscribers from handling this cancellation
                    EventBus.getDefault().cancelEventDelivery(event)
                } else return
            } else if ("changeOrder" != event.pushType) {
                return
            } else {
                finishPage()
            }
        }
    }

    /**
     * Delivered on the main thread, so finishPage runs there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: FinishForceActivityEvent) {
        finishPage()
    }

    /**
     * Only success is handled here; a failed reject falls to LoadingProtocolCallback's own
     * handling and leaves the page open.
     */
    inner class AssignRejectCallback :
        LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<Any?>>() {
        override fun onSuccess(data: BaseJsonResponse<Any?>) {
            countDownTimer?.cancel()
            ToastUtils.toast("已拒绝接单")
            this@AssignOrderPresenter.finishPage()
        }
    }
}
