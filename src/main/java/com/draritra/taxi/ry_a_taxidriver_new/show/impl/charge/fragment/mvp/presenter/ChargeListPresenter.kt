/*
 * Drives a charging-station list screen: it pages stations into stationList using startRequest, a
 * separate top-station list, banners, rolling notices and several one-off notices, and it routes
 * taps to other screens. onViewCreated stores the device location in both station requests and
 * starts the one-time loads. onResume reloads the charging count and recent charge orders. Filter
 * and sort handlers change startRequest and call refreshList, which resets paging. The marketing
 * popup, when shown, runs loadAdjustDetail after it closes. An advertising click saves
 * selectedAdvertising and activeRecorder, and the AdvertisingAccessResultEvent subscriber reads
 * and clears them.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.mvp.presenter

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.DoAdjustDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrdersRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetCountOfChargingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetFloatingWindowListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetItemOfAdjustDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetTopAdvertisingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetTopMarketingConfigsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsInfoGroupRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsInfoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrdersResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrdersV2Response
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetCountOfChargingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDataOfNoRefundOrderResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetFloatingWindowListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetItemOfAdjustDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopMarketingConfigsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationServiceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.DoAdjustDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeOrdersProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetCountOfChargingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetDataOfNoRefundOrderProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetFloatingWindowListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetItemOfAdjustDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetTopAdvertisingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetTopMarketingConfigsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.QueryStationServiceProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.QueryStationsInfoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.AdvertisingRecordHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AdDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChargePointsDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.DistancePopupWindow
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeChargingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderDetailsPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.StationDetailPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.AdvertisingAccessResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.RefreshListEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.ChargeListFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view.StationDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view.StationListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.MapSelectionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.BaiduNavActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 充电-列表
 */
class ChargeListPresenter(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<StationListView>(control, view), StationDetailView {
    /**
     * Returns a new ChargeListFragment with no arguments each time it is called.
     */
    companion object {
        fun createChargeListFragment(): ChargeListFragment {
            return ChargeListFragment()
        }
    }

    /**
     * Kept as a field so ClaimCallback can dismiss it after a claim succeeds. Each
     * loadAdjustDetail that finds pickups left replaces it with a new dialog.
     */
    var pickUpDialog: ChargePointsDialog? = null
    /**
     * Assigned only in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException. A ChooseAddressEvent does not update it; it changes
     * only the request coordinates.
     */
    lateinit var mPositionInfo: PositionInfo

    /**
     * Written only by loadTopAdvertising. onBannerPageShown looks up a banner's ConfigCode by its
     * index in this list.
     */
    var advertisingList: ArrayList<GetTopAdvertisingResponse>? = null
    /**
     * Charging order ids from the last count response, or null after a failed count.
     * openChargingOrders picks its target screen from the size of this list.
     */
    private var chargingList: ArrayList<String>? = null
    /**
     * Recent charge orders from loadChargeOrders. openChargeOrders opens the scan screen or the
     * detail screen depending on how many there are.
     */
    private var chargeOrders: ArrayList<GetChargeOrdersResponse>? = null
    /**
     * The first entry of the last non-empty floating window response. openFloatingWindow reads its
     * jump fields.
     */
    private var floatingWindow: GetFloatingWindowListResponse? = null

    /**
     * Set together with selectedAdvertising in onAdvertisingClick. Read when the access-result
     * event arrives, so the record goes to the recorder that was active at click time.
     */
    private var activeRecorder: AdvertisingRecordHelper? = null
    private var selectedAdvertising: GetTopAdvertisingResponse? = null

    //充电站点列表
    val stationList: ArrayList<QueryStationsInfoListResponse> = ArrayList()

    //常用
    var mTopList: ArrayList<QueryStationsInfoListResponse> = ArrayList()

    //服务类型
    val stationServiceChargeList: ArrayList<QueryStationServiceResponse> = ArrayList()
    /**
     * Page numbers start at 1. refreshList and reloadStations reset it to 1, and loadMore adds one
     * before loading. loadStations can step it back when a later page fails.
     */
    private var pageNo: Int = 1
    /**
     * Holds the current filters, sort order, radius, coordinates and page for the station list.
     * Only applyStationFilter replaces the whole object. All other handlers change its fields in
     * place and then reload.
     */
    var startRequest: QueryStationsInfoGroupRequest = QueryStationsInfoGroupRequest()
        private set
    /**
     * A separate request for the top-station list. It gets the same coordinate updates as
     * startRequest but none of its filters or paging.
     */
    private val topStartRequest: QueryStationsInfoListRequest = QueryStationsInfoListRequest()

    /**
     * There are separate recorders for popup and banner advertisements. onAdvertisingClick falls
     * back to adRecorder when no recorder is given.
     */
    private val popupRecorder: AdvertisingRecordHelper = AdvertisingRecordHelper(2)
    /**
     * Records banner views from loadTopAdvertising and onBannerPageShown. It is also the fallback
     * recorder for onAdvertisingClick.
     */
    private val adRecorder: AdvertisingRecordHelper = AdvertisingRecordHelper(1)

    // 优惠活动通知
    private fun loadMarketingConfigs() {
        val request = GetTopMarketingConfigsRequest()
        // alertRangeValue is sent as the string "1".
        request.alertRangeValue = "1"
        GetTopMarketingConfigsProtocol().request(request,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<GetTopMarketingConfigsResponse>>>() {

                // A failed marketing request still moves on to the adjust-detail check, so the
                // points dialog does not depend on this call.
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    loadAdjustDetail()
                }

                // Returning false keeps this background request from showing the loading
                // indicator. The other quiet loads below do the same.
                override fun shouldShowLoading(): Boolean {
                    return false
                }

                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetTopMarketingConfigsResponse>>) {
                    // With a null result neither branch below runs, so loadAdjustDetail is not
                    // called from this success path.
                    data.result?.let {
                        if (it.isNotEmpty()) {
                            AdDialog(context).apply {
                                setAdListener(object : AdDialog.AdDialogListener() {
                                    override fun onAdClose(data: GetTopMarketingConfigsResponse) {
                                        // A close is recorded only while the host is resumed,
                                        // which matches the check in onBannerPageShown.
                                        if (resumed) {
                                            popupRecorder.recordAdvertisingView(data.ConfigCode)
                                        }
                                    }

                                    override fun onAdJump(data: GetTopMarketingConfigsResponse) {
                                        onAdvertisingClick(data, popupRecorder)
                                    }
                                })

                                // Whenever the popup is dismissed, it records an empty code and
                                // only then chains to loadAdjustDetail. This way the points dialog
                                // appears after the popup rather than on top of it.
                                setOnDismissListener {
                                    popupRecorder.recordAdvertisingView("")
                                    loadAdjustDetail()
                                }

                                showAds(it)
                            }
                        } else
                            loadAdjustDetail()
                    }
                }
            })
    }

    // 加载充电广告
    private fun loadTopAdvertising() {
        val requestAd: GetTopAdvertisingRequest = GetTopAdvertisingRequest()
        // The request sets no position value, unlike the scroll notice and top banner requests,
        // which set "2" and "3".
        GetTopAdvertisingProtocol().request(requestAd,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<GetTopAdvertisingResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetTopAdvertisingResponse>>) {
                    // Each success replaces the list, so onBannerPageShown always indexes into the
                    // latest banners.
                    advertisingList = ArrayList()
                    data.result?.let {
                        for (info in it) {
                            advertisingList?.add(info)
                        }

                        // The first banner is recorded right away. Other indices are recorded
                        // through onBannerPageShown. If the result is null, the list stays empty
                        // and no banners are shown.
                        advertisingList?.takeIf { it.isNotEmpty() }?.also {
                            adRecorder.recordAdvertisingView(it.get(0).ConfigCode)
                        }
                        // The view gets the rebuilt list, so banner indices from the view match
                        // this list.
                        view.showBanners(advertisingList)
                    }
                }
            })
    }

    // 正在充电订单
    private fun loadChargingCount() {
        // When the user is not logged in, it returns without touching chargingList or the charging
        // entry's visibility, so both keep their earlier state.
        if (!userInfo.isLogin()) return

        val request: GetCountOfChargingRequest = GetCountOfChargingRequest();
        GetCountOfChargingProtocol().request(request,
            object : ProtocolCallback<BaseJsonResponse<GetCountOfChargingResponse>>() {

                override fun shouldShowLoading(): Boolean = false

                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // Clearing the list makes openChargingOrders a no-op after a failed count.
                    chargingList = null
                    view.setChargingVisible(false)
                }

                override fun onSuccess(data: BaseJsonResponse<GetCountOfChargingResponse>) {
                    // ChargingList decides where openChargingOrders goes, and Count alone decides
                    // visibility. For example, Count 0 hides the entry whatever the list holds.
                    chargingList = data.result.ChargingList
                    view.setChargingVisible(data.result.Count > 0)
                }
            })
    }

    // 悬浮窗
    private fun loadFloatingWindow() {
        // Fetches floating window entries without a loading indicator. Only the first entry is
        // used.
        GetFloatingWindowListProtocol().request(GetFloatingWindowListRequest(),
            object : ProtocolCallback<BaseJsonResponse<ArrayList<GetFloatingWindowListResponse>>>() {

                override fun shouldShowLoading(): Boolean = false

                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetFloatingWindowListResponse>>) {
                    data.result?.also {
                        if (it.size > 0) {
                            // An empty or null result leaves the previous floatingWindow in place.
                            // Only the first entry is kept even when several come back.
                            floatingWindow = it[0]

                            // The coupon image is shown only when the entry has a non-null
                            // imageUrl. Its jump settings are still kept for openFloatingWindow.
                            floatingWindow?.imageUrl?.also { imageUrl ->
                                view.showCoupon(imageUrl)
                            }
                        }
                    }
                }
            })
    }

    // 退款
    private fun loadNoRefundOrders() {
        GetDataOfNoRefundOrderProtocol().request(BaseJsonRequest(),
            object : ProtocolCallback<BaseJsonResponse<GetDataOfNoRefundOrderResponse>>() {

                override fun shouldShowLoading(): Boolean = false

                override fun onSuccess(data: BaseJsonResponse<GetDataOfNoRefundOrderResponse>) {
                    data.result?.also {
                        // Nothing is shown when Count is 0. For example, Count 2 with
                        // NoRefundAmount 15.5 produces a notice naming 2 orders and 15.5 yuan.
                        if (it.Count > 0) {
                            view.showNoRefund("您有 " + it.Count + " 笔待退款订单，共 " + it.NoRefundAmount + " 元，正在处理退款")
                        }
                    }
                }
            })
    }

    // 近一个月的充电订单
    private fun loadChargeOrders() {
        val request: GetChargeOrdersRequest = GetChargeOrdersRequest()
        // The date range runs from DateUtils.getLastMonth to today, formatted as yyyy-MM-dd. It is
        // sent with status "2".
        request.startDate = DateUtils.getLastMonth()
        request.endDate = DateUtils.formatCalendar(DateUtils.now(), "yyyy-MM-dd")
        request.status = "2"

        GetChargeOrdersProtocol().request(request,
            object : ProtocolCallback<BaseJsonResponse<GetChargeOrdersV2Response>>() {

                override fun shouldShowLoading(): Boolean = false

                override fun onSuccess(data: BaseJsonResponse<GetChargeOrdersV2Response>) {
                    data.result?.also {
                        it.List?.also {
                            // A null list keeps the previous orders, which openChargeOrders still
                            // uses.
                            chargeOrders = it
                            // The badge count is the size of the returned list, so an empty list
                            // shows 0 and clears chargeOrders.
                            view.showPendingPaymentCount(it.size)
                        }
                    }
                }
            })
    }

    // 待领取的调整明细
    private fun loadAdjustDetail() {
        val request: GetItemOfAdjustDetailRequest = GetItemOfAdjustDetailRequest()

        // Asks whether the driver has pending adjustment rewards to collect. It is called only
        // from loadMarketingConfigs' paths.
        GetItemOfAdjustDetailProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<GetItemOfAdjustDetailResponse>>() {
            override fun shouldShowLoading(): Boolean = false

            override fun onSuccess(data: BaseJsonResponse<GetItemOfAdjustDetailResponse>) {
                data.result?.also { adjust ->
                    if (adjust.LastPickUpTimes > 0) {
                        pickUpDialog = ChargePointsDialog(context, ChargePointsDialog.CollectCallback {
                            doAdjustDetail(adjust.DetailId)
                        })

                        pickUpDialog?.showResponse(adjust)
                    }
                }
            }
        })
    }

    // 滚动文案
    private fun loadScrollNotices() {
        val requestNotice = GetTopAdvertisingRequest()
        // The same advertising protocol serves scroll notices when positionValue is "2".
        requestNotice.positionValue = "2"
        GetTopAdvertisingProtocol().request(requestNotice,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<GetTopAdvertisingResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetTopAdvertisingResponse>>) {
                    data.result?.takeIf { it.size > 0 }?.also {
                        // Each notice's Content is joined with 25 spaces between items and 25 more
                        // at the end. For example, contents A and B give "A", 25 spaces, "B", then
                        // 25 spaces.
                        StringBuilder().apply {
                            for ((i, text) in it.withIndex()) {
                                append(text.Content)

                                if (i < it.size - 1) {
                                    append(" ".repeat(25))
                                }
                            }

                            this.append(" ".repeat(25))
                        }.toString().also {
                            view.showRollingText(it)
                        }
                    }
                }
            })
    }

    // 服务类型
    private fun loadServices() {
        // Results are appended after the entry seeded in onViewCreated, and the list is never
        // cleared, so each call adds to it.
        QueryStationServiceProtocol().request(object : ProtocolCallback<BaseJsonResponse<ArrayList<QueryStationServiceResponse>>>() {
            override fun shouldShowLoading(): Boolean = false

            override fun onSuccess(data: BaseJsonResponse<ArrayList<QueryStationServiceResponse>>) {
                stationServiceChargeList.addAll(data.result)
            }
        })
    }

    // 常用列表
    private fun loadTopStations() {
        // topFlag is set to 1 before every call on the shared topStartRequest.
        topStartRequest.topFlag = 1
        QueryStationsInfoListProtocol().request(topStartRequest,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<QueryStationsInfoListResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<QueryStationsInfoListResponse>>) {

                    // A null result keeps the previous mTopList, but showTopStations is still
                    // called with it.
                    data.result?.also {
                        mTopList = it
                    }

                    view.showTopStations(mTopList)
                }
            })
    }

    // 广告位 3 的 banner
    private fun loadBanner() {
        val requestAdRegist = GetTopAdvertisingRequest()
        // positionValue "3" selects the top image.
        requestAdRegist.positionValue = "3"

        GetTopAdvertisingProtocol().request(requestAdRegist,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<GetTopAdvertisingResponse>>>() {
                override fun shouldShowLoading(): Boolean = false

                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetTopAdvertisingResponse>>) {
                    data.result?.takeIf { it.isNotEmpty() }?.also {
                        // A fresh helper is used instead of adRecorder. It records the first
                        // image's code and then an empty code at once. Only the first entry's
                        // image is shown.
                        AdvertisingRecordHelper(1).apply {
                            recordAdvertisingView(it[0].ConfigCode)
                            recordAdvertisingView("")
                        }

                        view.showTopImage(it[0].ImageUrl)
                    }
                }
            })
    }

    // 领取奖励
    private fun doAdjustDetail(detailId: String) {
        // Sends the claim for one detail id. ClaimCallback confirms it and closes pickUpDialog.
        val request: DoAdjustDetailRequest = DoAdjustDetailRequest()
        request.detailId = detailId
        DoAdjustDetailProtocol().request(request, ClaimCallback())
    }

    /**
     * Used after every filter or sort change. It shows the loading state, empties the accumulated
     * stations and reloads page 1. It does not touch the top list, banners or notices.
     */
    private fun refreshList() {
        view.setLoading(true)
        stationList.clear()

        pageNo = 1
        loadStations()
    }

    private fun navigateToStation(
        station: QueryStationsInfoListResponse
    ) {
        // The route starts at the device's current location, not at the coordinates in
        // startRequest, which a chosen address may have changed.
        val locationInfo = LocationHelper.getLocationInfo()
        val startNode = BNRoutePlanNode.Builder()
            .latitude(locationInfo.latitude)
            .longitude(locationInfo.longitude)
            .name(locationInfo.addressName)
            .description(locationInfo.addressName)
            .build()

        val endNode = BNRoutePlanNode.Builder()
            .latitude(station.StationLat.toDouble())
            .longitude(station.StationLng.toDouble())
            .name(station.StationName)
            .description(station.StationName)
            .build()

        val data = ArrayList<BNRoutePlanNode>()
        data.add(startNode)
        data.add(endNode)

        // routePlan gets the two nodes, and a main-looper handler receives its progress messages.
        // That keeps the toasts and the activity start on the UI thread.
        val routePlanManager = BaiduNaviManagerFactory.getRoutePlanManager()
        routePlanManager.routePlan(data, 1, null, object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // One code shows a please-wait toast, one shows a retry toast, and one opens
                // BaiduNavActivity. Any other code is ignored.
                when (msg.what) {
                    1000 -> {
                        ToastUtils.toast("正在规划路线，请耐心等待进入导航")
                    }
                    1003 -> {
                        ToastUtils.toast("规划路线失败，请重试")
                    }
                    8000 -> {
                        context.startActivity(BaiduNavActivity.createIntent(context))
                    }
                }
            }
        })
    }

    /**
     * With more than one charging order it opens the scan screen with "1". With exactly one it
     * opens the charging screen for that id. A null or empty list does nothing.
     */
    override fun openChargingOrders() {
        chargingList?.also {
            if (it.size > 0) {

                if (it.size > 1) {
                    context.startActivity(ChargeScanPresenter.createIntent(context, "1"))
                } else {
                    context.startActivity(
                        ChargeChargingPresenter.createIntent(
                            context,
                            it[0]
                        )
                    )
                }
            }
        }
    }

    override fun openFloatingWindow() {
        floatingWindow?.also {
            // return@also leaves only this lambda, so a jumpFlag of 0 makes the call do nothing.
            if (it.jumpFlag == 0) return@also

            // Jump types here run from 0 to 3, which is one lower than in onAdvertisingClick.
            // jumpFlag 0 means no action, and an unknown type is ignored.
            when (it.jumpType) {
                0 -> {
                    AppNavigator.launchMiniProgram(it.linkUrl)
                }
                1 -> {
                    AppNavigator.openWebPage(context, it.linkUrl)
                }
                2 -> {
                    AppNavigator.startActivityByName(context, it.linkUrl)
                }
                3 -> {
                    AppNavigator.launchMiniProgram(it.linkUrl, it.jumpAppId)
                }
            }
        }
    }

    override fun sortByPrice() {
        // Changes only the sort order of the shared request and then resets paging through
        // refreshList. sortByDistance sets the value 1.
        startRequest.sortAsc = 2
        refreshList()
    }

    // 加载列表
    fun loadStations(needAnimate: Boolean = true) {
        // The page is captured so the error callback can tell whether pageNo still points at this
        // request.
        val requestedPage = pageNo
        startRequest.pageNo = requestedPage
        QueryStationsInfoListProtocol().request(startRequest,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<QueryStationsInfoListResponse>>>() {

                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // A failed load-more steps the page back, unless a reload has reset it since.
                    if (requestedPage > 1 && pageNo == requestedPage) pageNo--
                    view.clearStations()
                }

                override fun onResponse(protocol: BaseProtocol<*>?, response: HttpResponse?) {
                    super.onResponse(protocol, response)
                    // hideLoading runs on every response. The error path additionally calls
                    // clearStations.
                    view.hideLoading()
                }

                override fun onSuccess(data: BaseJsonResponse<ArrayList<QueryStationsInfoListResponse>>) {
                    // Each page is appended to the accumulated list. A page with fewer than 20
                    // entries triggers showNoMore; for example, 12 results on page 3 call it.
                    data.result?.takeIf { it != null }?.also {
                        stationList.addAll(it)

                        if (it.size < 20) {
                            view.showNoMore()
                        }
                    }

                    // Always passes the whole accumulated list, not just the new page. loadMore
                    // sets needAnimate to false.
                    view.showStationList(needAnimate, stationList)
                }
            })
    }

    override fun showStationFilter() {
        startRequest.let {
            // The dialog gets the live startRequest, so it sees the current filters and radius.
            // Its result comes back through applyStationFilter.
            view.showStationFilterDialog(it, stationServiceChargeList, it.radius)
        }
    }

    override fun setFavoriteFilter(isFavorite: Boolean) {
        // stationLabelFlag is set to "1" when the filter is on and to an empty string when it is
        // off, followed by a reset to page 1.
        if (isFavorite) {
            startRequest.stationLabelFlag = "1"
        } else {
            startRequest.stationLabelFlag = ""
        }

        refreshList()
    }

    override fun setFreeParkingFilter(enabled: Boolean) {
        // parkType is set to "1,3" when enabled and to an empty string when disabled, then the
        // list restarts from page 1.
        if (enabled) {
            startRequest.parkType = "1,3"
        } else {
            startRequest.parkType = ""
        }

        refreshList()
    }

    override fun openMapSelection() {
        context.startActivity(MapSelectionPresenter.createIntent(context))
    }

    override fun openChargeRanking() {
        context.startActivity(WebPresenter.createUrlIntent(context, WebUrls.chargeRankingUrl))
    }

    /**
     * Unlike refreshList, it does not show the loading state. It also reloads the top stations,
     * banners and scroll notices.
     */
    override fun reloadStations() {
        stationList.clear()

        pageNo = 1
        loadStations()
        loadTopStations()
        loadTopAdvertising()
        loadScrollNotices()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)

        // The location is read before any request goes out, so both station requests start with
        // the device coordinates.
        mPositionInfo = LocationHelper.getLocationInfo()
        startRequest.stationLat = mPositionInfo.latitude
        startRequest.stationLng = mPositionInfo.longitude
        topStartRequest.stationLat = mPositionInfo.latitude
        topStartRequest.stationLng = mPositionInfo.longitude

        // The seeded entry is added before loadServices, so it stays first ahead of the fetched
        // service types.
        stationServiceChargeList.add(QueryStationServiceResponse("", "全部", true))

        // These loads run once per view creation. The charging count and orders are loaded in
        // onResume instead.
        loadServices()

        loadMarketingConfigs()
        loadNoRefundOrders()
        loadBanner()
        loadFloatingWindow()
    }

    override fun onPause() {
        super.onPause()
        // Both recorders receive an empty code on pause, the same call the popup's dismiss
        // listener makes.
        popupRecorder.recordAdvertisingView("")
        adRecorder.recordAdvertisingView("")
    }

    override fun loadMore() {
        // The page is raised before loading. If that page fails, loadStations lowers it again.
        pageNo++
        loadStations(false)
    }

    override fun openStationDetail(station: QueryStationsInfoListResponse) {
        // Opens the detail screen with the station's id and its distance from the list entry.
        context.startActivity(StationDetailPresenter.createIntent(context, station.stationId, station.distance))
    }

    override fun applyStationFilter(request: QueryStationsInfoGroupRequest) {
        // The dialog's request replaces the current one entirely, including its coordinates, sort
        // and radius. For example, radius 5 sets a nearby 5 km label.
        startRequest = request
        view.showDistanceFilter("附近" + startRequest.radius + "km")
        refreshList()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so the charging entry and the pending count follow orders made
        // on other screens.
        loadChargingCount()
        loadChargeOrders()
    }

    override fun sortByDistance() {
        // sortAsc 1 selects distance order, and refreshList restarts paging.
        startRequest.sortAsc = 1
        refreshList()
    }

    override fun onAdvertisingClick(
        data: GetTopAdvertisingResponse,
        recorder: AdvertisingRecordHelper?
    ) {
        // With JumpFlag 0 it returns before the selection fields change, so an earlier selection
        // stays in place.
        if (data.JumpFlag == 0)
            return

        // A null recorder means a banner click, which is recorded on adRecorder.
        activeRecorder = recorder ?: adRecorder
        selectedAdvertising = data

        // Jump types here run from 1 to 4. The floating window in openFloatingWindow uses 0 to 3
        // for the same four navigations. Any other value does nothing.
        when(data.JumpType) {
            1 -> {
                AppNavigator.launchMiniProgram(data.LinkUrl)
            }
            2 -> {
                AppNavigator.openWebPage(context, data.LinkUrl)
            }
            3 -> {
                AppNavigator.startActivityByName(context, data.LinkUrl)
                // Only the activity jump posts a result here, with jumpResult 1. The other jump
                // types leave selectedAdvertising set until some access-result event arrives.
                EventBus.getDefault().post(AdvertisingAccessResultEvent(1))
            }
            4 -> AppNavigator.launchMiniProgram(data.LinkUrl, data.JumpAppId)
        }
    }

    override fun startNavigation(station: QueryStationsInfoListResponse) {
        // Plans a route from the device location to this station.
        navigateToStation(station)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChooseAddressEvent) {
        // An address is applied only when the event carries position info. Both requests get the
        // new coordinates, then the view shows the address name and starts a refresh.
        if (!NullPointUtils.isEmpty(event.positionInfo)) {
            startRequest.stationLat = event.positionInfo.latitude
            startRequest.stationLng = event.positionInfo.longitude
            topStartRequest.stationLat = event.positionInfo.latitude
            topStartRequest.stationLng = event.positionInfo.longitude

            view.showAddress(event.positionInfo.addressName)
            view.startRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: RefreshListEvent) {
        // Only type 0 is handled. It reloads the charging count and orders and then asks the view
        // to refresh.
        if (event.type == 0) {
            loadChargingCount()
            loadChargeOrders()

            view.startRefresh()
        }
    }

    /**
     * POSTING runs this on the thread that posts the event. When onAdvertisingClick posts for jump
     * type 3, this runs before post() returns, so selectedAdvertising must already be set at that
     * point, which is why onAdvertisingClick assigns it before the jump.
     */
    @Subscribe(priority = 90, threadMode = ThreadMode.POSTING)
    fun onMessage(event: AdvertisingAccessResultEvent) {
        // Saves the ConfigCode, LinkUrl and the event's jumpResult on the recorder chosen at click
        // time. If nothing is selected, it does nothing.
        selectedAdvertising?.also {
            activeRecorder?.saveAdvertisingRecord(it.ConfigCode, it.LinkUrl, event.jumpResult)
        }

        // Clearing the selection means a later event with no new click saves nothing.
        selectedAdvertising = null
    }

    override fun onBannerPageShown(index: Int) {
        // While the host is not resumed, page changes are not recorded.
        if (!resumed)
            return

        advertisingList?.also {
            // The index comes from the view's banner pager and is used directly to look up this
            // list's ConfigCode.
            adRecorder.recordAdvertisingView(it[index].ConfigCode)
        }
    }

    override fun navigateToTopStation(index: Int) {
        // The index points into the current mTopList, which the last successful loadTopStations
        // replaced.
        navigateToStation(mTopList[index])
    }

    override fun showDistancePicker(titleView: TextView) {
        // The popup opens on the current radius and is anchored 10 pixels below titleView. A
        // choice sets the radius, updates the label, for example to 3 km for 3, and reloads page
        // 1.
        DistancePopupWindow(context as Activity, startRequest.radius, DistancePopupWindow.DistanceSelectListener {
            startRequest.radius = it
            view.showDistanceFilter("附近${it}km")

            refreshList()
        }).showAsDropDown(titleView, 0, 10)
    }

    override fun openTopStationDetail(index: Int) {
        // Same bounds rule as navigateToTopStation: index refers to the current mTopList.
        context.startActivity(StationDetailPresenter.createIntent(context, mTopList[index].stationId, mTopList[index].distance))

    }

    /**
     * With more than one order it opens the scan screen with "2". With exactly one it opens that
     * order's detail by SysOrderNo with false. An empty or null list does nothing.
     */
    override fun openChargeOrders() {
        chargeOrders?.also {
            if (it.size > 0) {
                if (it.size > 1)
                    context.startActivity(ChargeScanPresenter.createIntent(context, "2"))
                else
                    context.startActivity(ChargeOrderDetailsPresenter.FACTORY.createIntent(context, it[0].SysOrderNo, false))
            }
        }
    }

    /**
     * Used only by doAdjustDetail. On success it shows a centered toast and dismisses the current
     * pickUpDialog, if there is one.
     */
    inner class ClaimCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            ToastUtils.toastInCenter("领取成功")
            pickUpDialog?.dismiss()
        }
    }
}
