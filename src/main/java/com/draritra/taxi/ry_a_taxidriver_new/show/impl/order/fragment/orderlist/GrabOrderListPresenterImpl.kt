/*
 * Drives the grab-order hall list for one order type. It loads that type's orders into a list it
 * hands to the view, then walks the list computing each order's rough distance from the driver to
 * its start point and refreshing each row. A click on a subscribe order requests the carpool list
 * to grab it; a click on a realtime order locks it, may poll a capacity assessment through handler
 * message 3, then confirms and opens the travel or trip screen. The requesting flag, selectedOrder
 * and assessmentDelay carry state between these asynchronous steps, while EventBus carries badge
 * counts out and refresh requests in.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.orderlist

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.DistanceUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GrabCapacityAssessmentResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GrabOrderHallRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderLockRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CapacityAssessmentResultResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.GrabOrderHallResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderLockResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GrabCapacityAssessmentResultProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GrabOrderHallProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderLockProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.RefreshGrabOrderHallEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.UpdateCornerNumberEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.GrabOrderListFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.GrabOrderListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.GrabOrderListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderGrabPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTravelPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTripPresenter
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GrabOrderListPresenterImpl(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<GrabOrderListView>(control, view), GrabOrderListPresenter {
    companion object {
        /**
         * Builds the fragment for one tab; GrabOrderListFragment reads the KEY_ORDER_TYPE argument
         * set here in onActivityCreated and passes it to setOrderType.
         */
        fun create(
            orderType: Int
        ): GrabOrderListFragment {
            val fragment = GrabOrderListFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_ORDER_TYPE", orderType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 0, 1 or 2 picks the realtime, subscribe or miss lists of the hall response in loadOrderHall;
     * other values load nothing.
     */
    private var orderType = 0
    /**
     * Cursor of calculateStartMileages; loadOrderHall resets it to 0 before each pass.
     */
    private var currentIndex = 0
    /**
     * Toggles between 0 and 1 and is sent to the server only when orderType is 1.
     */
    private var sortMode = 0
    /**
     * True from the start of a lock request until it fails or until one second after it succeeds;
     * lockOrder ignores calls while it is set.
     */
    private var requesting = false
    /**
     * Order last clicked; requestCapacityAssessment reads it, possibly many polls later.
     */
    private var selectedOrder: OrderInfoResponse? = null
    /**
     * Milliseconds between capacity assessment polls, taken from the lock response's seconds times
     * 1000, so 4 seconds gives 4000.
     */
    private var assessmentDelay = 0L

    /**
     * Cleared and refilled in place on each load and handed to showOrders; calculateStartMileages
     * and onItemClick index into it, so positions match the rows shown.
     */
    private var orderList: ArrayList<DoListResponse> = arrayListOf()

    //计算当前位置到起点的距离（估算）
    private fun calculateStartMileages() {
        // Ends the walk once the cursor passes the end, and does nothing on an empty list.
        if (!ListUtils.checkPositionRight(currentIndex, orderList)) {
            return
        }
        //当前位置
        val locationInfo = LocationHelper.getLocationInfo()
        var endLat = 0.0
        var endLng = 0.0
        // Keeps the last address with driverGoType 0; if none matches, the target stays at 0.0,
        // 0.0 and the distance is measured to that point.
        for (address in orderList[currentIndex].addressList) {
            if (address.driverGoType == 0) {
                endLat = address.addrLat
                endLng = address.addrLng
            }
        }
        if (!ListUtils.checkPositionRight(currentIndex, orderList)) {
            return
        }
        // getDistance takes longitude before latitude for both points.
        orderList[currentIndex].estimatedStartAddressMileage =
            DistanceUtils.getDistance(
                locationInfo.longitude,
                locationInfo.latitude, endLng, endLat
            )
        view.notifyItemChanged(currentIndex)
        // Recurses once per order, so a list of 3 updates rows 0, 1 and 2 and leaves currentIndex
        // at 3; recursion depth grows with the list size.
        currentIndex++
        if (currentIndex < orderList.size) calculateStartMileages()
    }

    /**
     * 请求运力评估结果
     */
    private fun requestCapacityAssessment() {
        // Each poll hides the loading view and shows the waiting message again before querying.
        view.hideLoading()
        view.showMessage("等待运力评估")
        val request = GrabCapacityAssessmentResultRequest()
        request.tripCarpoolNo = selectedOrder?.carPoolNo
        request.tripOrderNo = selectedOrder?.carPoolNo
        val protocol = GrabCapacityAssessmentResultProtocol()
        protocol.request(request, object :
            ProtocolCallback<BaseJsonResponse<CapacityAssessmentResultResponse>>() {
            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                view.dismissWaiting()
            }

            override fun onSuccess(data: BaseJsonResponse<CapacityAssessmentResultResponse>) {
                // Result 0 re-arms message 3 after assessmentDelay, so polling repeats until the
                // server answers 1 or 2 or the request fails; any other value ends polling with
                // the waiting message still shown.
                when (data.result.result) {
                    0 -> {
                        //评估中，稍后再次查询
                        handler.sendEmptyMessageDelayed(3, assessmentDelay)
                    }
                    1 -> {
                        //成功
                        view.dismissWaiting()
                        selectedOrder?.let {
                            // takingType 1 is the confirm path, which opens the travel or trip
                            // screen.
                            requestCarPoolNoList(it, 1)
                        }
                    }
                    2 -> {
                        //失败，提示
                        view.dismissWaiting()
                        ToastUtils.toast(data.result.remark)
                    }
                }

            }
        })
    }

    /**
     * 请求拼车单号列表，takingType 0 为抢单，1 为确认
     */
    private fun requestCarPoolNoList(response: OrderInfoResponse, takingType: Int) {
        val request = CarPoolNoListRequest()
        request.carPoolNo = response.carPoolNo
        request.takingType = takingType
        request.orderType = response.orderType
        CarPoolNoListProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<CarPoolNoListResponse?>>() {
                override fun onError(msg: ErrorMsg) {
                    super.onError(msg)
                    // Only error code 2630 changes the screen; other errors get only the base
                    // callback's handling.
                    if (msg.errCode == 2630) {
                        view.showEmptyState()
                    }
                }

                override fun onResponse(protocol: BaseProtocol<*>?, response: HttpResponse) {
                    // Hides loading for every response, before handing it to the base callback.
                    view.hideLoading()
                    super.onResponse(protocol, response)
                }

                override fun onSuccess(data: BaseJsonResponse<CarPoolNoListResponse?>) {
                    // An empty result does nothing further, so no screen opens.
                    if (!NullPointUtils.isEmpty(data.result)) {
                        // Stores the server's work status under the same key onItemClick checks
                        // before locking realtime orders.
                        AppRegistry.getPreferences().put(
                            R.string.ry_sp_user_work_status,
                            data.result!!.workStatus
                        )
                        // takingType 0 comes from clicks on subscribe orders and opens the grab
                        // screen with the whole result.
                        if (takingType == 0) {
                            //抢
                            context.startActivity(
                                OrderGrabPresenter.createIntent(
                                    context,
                                    data.result
                                )
                            )
                        } else {
                            //确认

                            //根据支付方式和支付状态播报语音
                            if ((data.result!!.orderList[0] as OrderInfoResponse).payModel == 9) {
                                if ((data.result!!.orderList[0] as OrderInfoResponse).paymentStatus == "1") {
                                    //代表已支付
                                    AudioPlayer.INSTANCE.play("voice_start_task_by_online_been_paid", null)
                                } else {
                                    //未支付
                                    AudioPlayer.INSTANCE.play("voice_start_task_by_online_pay", null)
                                }
                            } else {
                                AudioPlayer.INSTANCE.play("voice_start_task", null)
                            }
                            //根据导航配置、订单返回的费用规则模式和预估路桥费确定跳转界面
                            val intent = if (globalConfig.appConfig.navigationSdk == 0) {
                                OrderTravelPresenter.createTravelIntent(
                                    context,
                                    data.result!!
                                )
                            } else {
                                if ((data.result!!.orderList[0] as OrderInfoResponse).ruleMode == 2) {
                                    if ((data.result!!.orderList[0] as OrderInfoResponse).estimatedRoadFee > 0) {
                                        OrderTravelPresenter.createTravelIntent(
                                            context,
                                            data.result!!
                                        )
                                    } else {
                                        OrderTripPresenter.createTripIntent(
                                            context,
                                            data.result!!
                                        )
                                    }
                                } else {
                                    OrderTripPresenter.createTripIntent(context, data.result!!)
                                }
                            }
                            context.startActivity(intent)
                        }
                    }
                }
            })
    }

    /**
     * 锁定订单
     */
    private fun lockOrder(orderInfo: OrderInfoResponse) {
        // Drops repeated clicks while a lock is in flight or in its one-second wait.
        if (requesting) {
            return
        }
        val request = OrderLockRequest()
        val locationInfo = LocationHelper.getLocationInfo()
        request.latitude = locationInfo.latitude
        request.longitude = locationInfo.longitude
        val response = globalConfig.driverInfo
        // Company, plate and vehicle model are sent only when driver info is present, and the car
        // fields only when its carResponse is present; otherwise they stay unset.
        if (!NullPointUtils.isEmpty(response)) {
            request.companyId = response.leasesCompanyId
            if (!NullPointUtils.isEmpty(response.carResponse)) {
                request.plateNo = response.carResponse.fullPlateNo
                request.vehicleModel = response.carResponse.vehicleModel
            }
        }
        request.tripCarpoolNo = orderInfo.carPoolNo
        request.tripOrderNo = orderInfo.orderNo
        request.orderType = orderInfo.orderType
        request.grabType = "hall"
        OrderLockProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<OrderLockResponse>>() {
                // requesting is set here, when the request starts, not when lockOrder is called.
                override fun onRequestStart() {
                    super.onRequestStart()
                    requesting = true
                    view.setLoading(false)
                }

                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // A failed lock clears the flag so the driver can click again.
                    requesting = false
                    view.hideLoading()
                    view.showEmptyState()
                }

                override fun onSuccess(data: BaseJsonResponse<OrderLockResponse>) {
                    // Waits one second on a separate thread before clearing requesting and moving
                    // on, so clicks during that second are still ignored.
                    Thread {
                        try {
                            Thread.sleep(1000)
                            requesting = false
                            if (data.result != null && data.result.capacityAssessmentSeconds > 0) {
                                // A positive capacityAssessmentSeconds starts polling: any pending
                                // message 3 is removed so only one poll chain runs, and the first
                                // poll is sent at once; with 3 seconds, later retries come every
                                // 3000 ms.
                                assessmentDelay = data.result.capacityAssessmentSeconds * 1000
                                handler.removeMessages(3)
                                handler.sendEmptyMessage(3)
                            } else {
                                //无需运力评估，直接请求拼车单号列表
                                requestCarPoolNoList(orderInfo, 1)
                            }
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }.start()
                }
            })
    }

    //消息 3：查询运力评估结果
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            3 -> {
                requestCapacityAssessment()
            }
        }
        true
    })

    override fun toggleSort() {
        // Flips between 0 and 1 and reloads, even for types whose request does not carry sortMode.
        sortMode = if (sortMode == 0) 1 else 0
        view.showSortType(sortMode)
        refreshOrders()
    }

    /**
     * 请求数据
     */
    fun loadOrderHall() {
        val request = GrabOrderHallRequest()
        val locationInfo = LocationHelper.getLocationInfo()
        request.latitude = locationInfo.latitude
        request.longitude = locationInfo.longitude
        // Maps the tab type to the server's runType: 0 to 1, 1 to 0 and 2 to -1; other types leave
        // runType unset.
        when (orderType) {
            0 -> {
                request.runType = 1
            }
            1 -> {
                request.runType = 0
            }
            2 -> {
                request.runType = -1
            }
        }
        if (orderType == 1) {
            request.sort = sortMode
        }
        request.vehicleModel = globalConfig.appConfig.vehicleModel
        GrabOrderHallProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<GrabOrderHallResponse>>() {
                override fun onError(msg: ErrorMsg) {
                    super.onError(msg)
                    // A failed load keeps whatever orderList held before.
                    view.showLoadError()
                }

                override fun onSuccess(
                    data: BaseJsonResponse<GrabOrderHallResponse>
                ) {
                    // Only the list matching orderType is kept, and a null list leaves it empty;
                    // count is the server's total for that type, not the list size.
                    orderList.clear()
                    var count = 0
                    when (orderType) {
                        0 -> {
                            count = data.result.realtimeOrders
                            data.result.realtimeOrderList?.let {
                                orderList.addAll(it)
                            }
                        }
                        1 -> {
                            count = data.result.subscribeOrders
                            data.result.subscribeOrderList?.let {
                                orderList.addAll(it)
                            }
                        }
                        2 -> {
                            count = data.result.missOrders
                            data.result.missOrderList?.let {
                                orderList.addAll(it)
                            }
                        }
                    }
                    // Rows go to the view before the distance pass, whose notifyItemChanged calls
                    // then update them one by one; resetting the cursor makes the pass start at 0
                    // after any earlier load.
                    view.showOrders(orderList)
                    currentIndex = 0
                    calculateStartMileages()
                    // Posts the count with this tab's type, which tells the badge event which tab
                    // it belongs to.
                    EventBus.getDefault()
                        .post(UpdateCornerNumberEvent(count, orderType))
                }
            })
    }

    /**
     * Called from GrabOrderListFragment with its argument; it shows the empty state without
     * loading, so orders appear only after refreshOrders or a matching refresh event.
     */
    override fun setOrderType(type: Int) {
        this.view.showOrderType(type)
        this.orderType = type
        view.showEmptyState()
    }

    override fun refreshOrders() {
        loadOrderHall()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        // Starts LocationHelper, whose getLocationInfo feeds the load, lock and distance code.
        LocationHelper.startLocation()
        this.view.showSortType(sortMode)
    }

    override fun onStart() {
        super.onStart()
        view.dismissWaiting()
        // Removing pending message 3 stops a capacity assessment poll chain when the screen starts
        // again; a poll already in flight can still re-arm it.
        handler.removeMessages(3)
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the view to the empty state, while orderList keeps its data.
        view.showEmptyState()
    }

    override fun onItemClick(position: Int) {
        // Out-of-range positions are ignored; for type 2 a click only updates selectedOrder.
        if (ListUtils.checkPositionRight(position, orderList)) {
            selectedOrder = orderList[position]
            when (orderType) {
                0 -> {
                    // The stored work status comes from requestCarPoolNoList; with nothing stored,
                    // the default "" fails the check, as does any status other than "0" or "1",
                    // and the driver gets the toast.
                    val status = AppRegistry.getPreferences().get(
                        R.string.ry_sp_user_work_status,
                        ""
                    ) as String
                    if (status == "0" || status == "1") {
                        lockOrder(orderList[position] as OrderInfoResponse)
                    } else {
                        ToastUtils.toastInCenter("您未出车")
                    }
                }
                1 -> {
                    requestCarPoolNoList(orderList[position] as OrderInfoResponse, 0)
                }
            }
        }
    }

    /**
     * Reacts only to events for this tab's type: subscribe orders reload at once, other types only
     * while the screen is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: RefreshGrabOrderHallEvent) {
        if (orderType == event.type) {
            //如果刷新的消息类型对应我们需要的类型就刷新，否则不刷
            if (orderType == 1) {
                //预约单，直接刷
                refreshOrders()
            } else if (resumed) {
                //其他类型需要界面在显示的时候才刷新
                refreshOrders()
            }
        }
    }
}
