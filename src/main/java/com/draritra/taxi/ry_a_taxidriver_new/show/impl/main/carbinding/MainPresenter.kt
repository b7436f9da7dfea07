/*
 * Drives the driver home page: it loads driver, duty, order, reward, score and charging data from
 * the server on each resume and pushes each result into the HomeStatisticsView. It also routes
 * menu taps, decodes order pushes into grab, silent-lock or forced-order flows, and opens the
 * matching order page for an order in progress. One main-thread Handler runs five
 * self-rescheduling jobs: statistics upload, grab-hall polling, pickup-mileage routing, listen
 * tests and capacity-assessment polling. driverInfo and onDuty, refreshed by loadDriverInfo, gate
 * most actions, and menuList must be built by initMenu in onViewCreated before the polling and
 * menu code reads it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View

import com.amap.api.maps.AMapException
import com.amap.api.navi.AMapNavi
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResultV2
import com.amap.api.services.route.DriveRouteResultV2
import com.amap.api.services.route.RideRouteResultV2
import com.amap.api.services.route.RouteSearchV2
import com.amap.api.services.route.WalkRouteResultV2
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.network.BaiduMapUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.NetworkCheckUtil
import com.draritra.taxi.ry_a_taxidriver_new.network.NetworkStateMonitor
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.AppForeOrBackEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.GetGrabOrderHallCountEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationAndUploadGPSEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LookDoingOrderEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.NavLocationChangeEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PlayTTSEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushErrEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request.PubDriverVehicleRefRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetCountOfChargingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetTopMarketingConfigsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetCountOfChargingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopMarketingConfigsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CommitListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GrabCapacityAssessmentResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GrabOrderHallRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderLockRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CapacityAssessmentResultResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.GrabOrderHallResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderLockResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.GetScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.OrderStatisticsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.RentTaskProgressRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.SaveAppPermissionLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.TaxiOrderStatisticsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.GetScoreResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskProgressResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.TaxiOrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.PublishListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AtWorkRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInCanSignInCheckRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.InvitationDetermineRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.PushOrderCallbackRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiSaveAppConfigRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UploadOrderTestingLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardWithdrawResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.RewardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.PubDriverVehicleRefProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetCountOfChargingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetTopMarketingConfigsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CommitListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GrabCapacityAssessmentResultProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GrabOrderHallProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderLockProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.GetScoreProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.OrderStatisticsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.RentTaskProgressProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.SaveAppPermissionLogProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.TaxiOrderStatisticsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.RespondListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AtWorkProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardWithdrawProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckInCanSignInCheckProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetWarmTipProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.InvitationDetermineProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.NotViewCountProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.PushOrderCallbackProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.RewardListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TagListByDriverProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiGetAppConfigProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiSaveAppConfigProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UploadOrderTestingLogProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.CouponReminder
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.NotificationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OrderTestingChecker
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.ChargeScanHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AdDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AuditFailDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactCustomerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.DriverBadgesDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.MessagePushDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.OrderHintDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TaxiSettingDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeChargingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.HomeStatisticsView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MainPageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingCancelEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingErrorEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ScanBindingCarSuccessEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.OrderListActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.RefreshGrabOrderHallEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabOrderPresenter2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabHallCountdownPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.ForceOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailsPresenter2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderGrabPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTravelPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTripPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PendingPaymentPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TaxiCollectionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.menu.OutsideMenuFactory
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.SubstituteShiftMainPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.CheckInPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.FlowDetailsPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ListenTestingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.LoginPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.TranslationPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.WalletBillsPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.WashCarListActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter.ShareListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.LearningTasksPresenter
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter for the driver home page. It keeps the driver, duty and order state, builds the menu,
 * and handles order pushes. Periodic work (statistics upload, grab-order polling, pickup mileage,
 * listen tests, capacity assessment) runs through one handler. Each of those jobs reschedules
 * itself, and onDestroy clears them all at once.
 */
class MainPresenter(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<HomeStatisticsView>(
        control,
        view
    ), MainPageView {
    /**
     * Null when RouteSearchV2 cannot be built in onViewCreated. Every use goes through a safe
     * call, so pickup mileage is then never computed.
     */
    private var routeSearch: RouteSearchV2? = null
    /**
     * Last driver record returned by loadDriverInfo. It stays null until the first successful
     * response, and the car-binding, work-toggle and order-lock code checks it for null before
     * use.
     */
    private var driverInfo: GetDriverInfoResponse? = null
    /**
     * Orders in progress shown on the page. loadCommitList clears and refills this list, and the
     * route listener writes estimated pickup mileage into its entries by currentIndex.
     */
    private val commitList = ArrayList<CommitListResponse>()
    /**
     * True when the last driver record had workStatus "0" or "1". It decides whether grab pushes
     * are acted on, whether orders can be opened, and which branch the work toggle takes.
     */
    var onDuty = false
    /**
     * Set only by initMenu. Code that reads it (badge updates and menu clicks) depends on
     * onViewCreated having passed the login check and built it.
     */
    private lateinit var menuList: ArrayList<MenuItemInfo>
    /**
     * Created once in onViewCreated with a LookDoingOrderListener attached.
     */
    private var hintDialog: OrderHintDialog? = null
    /**
     * Most recent "grabsOrder" push after decoding. The silent lock and the capacity-assessment
     * poll both read it, so a newer push replaces the order they work on.
     */
    private var grabsOrder: GrabsOrderInfo? = null
    /**
     * Delay between capacity-assessment polls. It is set from the lock response in seconds times
     * 1000, so 5 seconds gives 5000 ms.
     */
    private var capacityTimeoutMillis: Long = 0
    /**
     * Becomes true the first time checkOverlayPermission runs and is never set back to false here.
     * After that, onOverlayPermissionGranted loads the warm tip.
     */
    private var overlayPermissionRequested = false
    /**
     * Created lazily and reused for the wrong-vehicle message in loadCarPoolOrder.
     */
    var orderDialog: CommonDialog? = null
    /**
     * Created lazily and reused by showOrderOperateRecords.
     */
    var recordsDialog: CommonDialog? = null
    /**
     * Kept so openReward can map a tapped position back to its rule page URL. It stays null until
     * the first successful load.
     */
    private var rewardList: ArrayList<RewardListResponse>? = null

    /**
     * Index into commitList of the order whose pickup route is being computed. loadCommitList
     * resets it to 0 and the drive-route callback advances it.
     */
    private var currentIndex = 0
    /**
     * Puts the count of open substitute-shift requests (status 1) on the matching menu item's
     * badge. The item is found by comparing display names.
     */
    private fun loadSubstituteShiftCount() {

        val request = PublishListRequest()
        request.status = 1
        RespondListProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<RequirementListResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<RequirementListResponse>>) {
                    menuList.forEachIndexed { index, menuItemInfo ->
                        if (menuItemInfo.itemName == getString(R.string.ry_main_menu_substitute_shift)) {
                            // Badge counts are capped for display, so 130 results show as 99.
                            var count = data.result.size
                            if (count > 99) count = 99
                            menuItemInfo.count = count
                            view.refreshMenuItem(index)
                        }
                    }
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Stores the rewards for openReward before showing them. A null result leaves the previous
     * list in place.
     */
    private fun loadRewardList() {
        RewardListProtocol().request(
            object : ProtocolCallback<BaseJsonResponse<ArrayList<RewardListResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<RewardListResponse>>) {
                    data.result?.let {
                        rewardList = it

                        view.showRewards(it)
                    }
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Asks for the score of today's date in yyyy-MM-dd form and shows the monthScore field of the
     * reply.
     */
    private fun loadTodayScore() {
        val scoreRequest = GetScoreRequest()
        scoreRequest.statDate = DateUtils.formatDate(
            Date(System.currentTimeMillis()),
            "yyyy-MM-dd"
        )

        GetScoreProtocol().request(scoreRequest,
            object : ProtocolCallback<BaseJsonResponse<GetScoreResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<GetScoreResponse>) {
                    view.showScore(data.result.monthScore)
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Loads rental task progress for today's date. A null result leaves the view unchanged.
     */
    private fun loadRentTaskProgress() {
        val request = RentTaskProgressRequest()
        request.statDate = DateUtils.formatDate(Date(System.currentTimeMillis()), "yyyy-MM-dd")
        RentTaskProgressProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<RentTaskProgressResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<RentTaskProgressResponse>) {
                    data.result?.let {
                        view.showRentProgress(it)
                    }
                }
            })
    }

    /**
     * Shows the unread message count, capped at 99 by overwriting the response value before it
     * reaches the view.
     */
    private fun loadUnreadCount() {
        NotViewCountProtocol().request(object : ProtocolCallback<BaseJsonResponse<Int>>() {
            override fun onSuccess(data: BaseJsonResponse<Int>) {
                if (data.result > 99) {
                    data.result = 99
                }
                view.showMessageCount(data.result)
            }

            override fun shouldShowLoading(): Boolean {
                return false
            }
        })
    }

    /**
     * Result handling is done by WarmTipCallback, which receives this presenter.
     */
    private fun loadWarmTip() {
        GetWarmTipProtocol().request(WarmTipCallback(this))
    }

    /**
     * Opens an H5 page with the driver's token and phone appended as query parameters. If nobody
     * is logged in, it sends the user to login and closes this page instead.
     */
    private fun openWebUrl(url: String) {
        if (!userInfos.isLogin()) {
            activityContext.startActivity(LoginPresenter.buildLoginIntent(activityContext))
            finishPage()
        } else {
            // The appended parameters start with "&", so url must already have a query string.
            // Every caller here passes a path containing "?view=".
            var webUrl = url
            webUrl += ("&token=" + userInfos.currentUser.authorization
                    + "&phone=" + userInfos.currentUser.mobile
                    + "&color=FE3E36&appid=YOUR_WECHAT_APP_ID&useScope=2")
            // Relative paths get the configured base URL in front, so
            // "/web/energy/AuthorDriver?view=CouponList" becomes baseUrl plus that path plus the
            // appended parameters.
            if (!webUrl.startsWith("http")) {
                webUrl = globalConfigData.baseUrl + webUrl
            }
            activityContext.startActivity(WebPresenter.createUrlIntent(activityContext, webUrl))
        }
    }

    /**
     * 静默抢单：锁单，需要运力评估时轮询评估结果
     */
    private fun lockSilentOrder() {
        // Snapshot of the order at call time. The direct forced-order branch below uses this
        // snapshot, while the capacity-assessment path reads grabsOrder again when its result
        // arrives.
        val lockedOrder = grabsOrder
        val request = OrderLockRequest()
        // In debug builds a stored "lat,lng" string overrides the live location. For example
        // "30.5,114.3" sends latitude 30.5 and longitude 114.3. An empty string or one without a
        // comma falls back to LocationHelper.
        val safePosition = AppRegistry.getPreferences().get(
            R.string.ry_debug_sp_set_fixed_position,
            ""
        ) as String
        if (AppEnvironment.isDebug()
            && safePosition.isNotEmpty() && safePosition.contains(",")
        ) {
            request.latitude = safePosition.split(",").toTypedArray()[0].toDouble()
            request.longitude = safePosition.split(",").toTypedArray()[1].toDouble()
        } else {
            val positionInfo = LocationHelper.INSTANCE.locationInfo
            request.latitude = positionInfo.latitude
            request.longitude = positionInfo.longitude
        }

        // Company, plate and model are sent only when driver info and its car record are loaded.
        // Otherwise those request fields are left unset.
        if (driverInfo != null) {
            request.companyId = driverInfo!!.leasesCompanyId
            val carResponse = driverInfo!!.carResponse
            if (carResponse != null) {
                request.plateNo = carResponse.fullPlateNo
                request.vehicleModel = carResponse.vehicleModel
            }
        }
        request.tripCarpoolNo = grabsOrder?.carPoolNo
        request.tripOrderNo = grabsOrder?.orders
        request.orderType = grabsOrder?.orderType
        // Marks this lock as a silent grab, as opposed to the driver tapping a grab page.
        request.grabType = "silent"
        OrderLockProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<OrderLockResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<OrderLockResponse>) {
                    // The decision runs on a new background thread after a one-second sleep. Both
                    // the handler call and startActivity are therefore made from that thread, not
                    // from the callback thread.
                    Thread {
                        try {
                            Thread.sleep(1000)
                            val result = data.result
                            // A positive assessment time means the server still has to approve the
                            // driver's capacity. Polling then starts at once and repeats through
                            // MSG_CAPACITY_ASSESSMENT. With no assessment, the forced-order page
                            // opens directly.
                            if (result != null && result.capacityAssessmentSeconds > 0) {
                                capacityTimeoutMillis = result.capacityAssessmentSeconds * 1000
                                handler.removeMessages(MSG_CAPACITY_ASSESSMENT)
                                handler.sendEmptyMessage(MSG_CAPACITY_ASSESSMENT)
                            } else {
                                // The forced-order voice loops until AudioPlayer is stopped (see
                                // playForceOrderVoice).
                                playForceOrderVoice(lockedOrder)
                                activityContext.startActivity(
                                    ForceOrderPresenter.createIntent(activityContext, lockedOrder!!)
                                )
                            }
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }.start()
                }

                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // A failed lock cancels any capacity poll still queued from an earlier order.
                    handler.removeMessages(MSG_CAPACITY_ASSESSMENT)
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * One step of the capacity-assessment poll, driven by MSG_CAPACITY_ASSESSMENT. Both trip
     * fields are filled from grabsOrder's carPoolNo.
     */
    private fun loadCapacityAssessment() {
        val request = GrabCapacityAssessmentResultRequest()
        request.tripCarpoolNo = grabsOrder?.carPoolNo
        request.tripOrderNo = grabsOrder?.carPoolNo
        GrabCapacityAssessmentResultProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<CapacityAssessmentResultResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<CapacityAssessmentResultResponse>) {
                    // Result 0 keeps polling after capacityTimeoutMillis. Result 1 opens the
                    // forced order. Any other value schedules nothing, so polling stops.
                    when (data.result.result) {
                        0 -> handler.sendEmptyMessageDelayed(
                            MSG_CAPACITY_ASSESSMENT,
                            capacityTimeoutMillis
                        )

                        1 -> {
                            playForceOrderVoice(grabsOrder)
                            activityContext.startActivity(
                                ForceOrderPresenter.createIntent(activityContext, grabsOrder!!)
                            )
                        }
                    }
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Builds the menu once per page creation. Online taxi drivers get the compact menu. Everyone
     * else gets the main menu, with smart-tour and heat-map entries appended only when the user
     * flags allow them.
     */
    private fun initMenu() {
        menuList = if (userInfos.currentUser.isTaxiOnlineDriver) {
            OutsideMenuFactory.buildCompactMenu(activityContext)
        } else {
            val list = OutsideMenuFactory.buildMainMenu(activityContext)
            if (userInfos.currentUser.isShowThermalMap) {
                val itemInfo = MenuItemInfo()
                itemInfo.drawableId = R.drawable.ry_main_ic_smart_tour
                itemInfo.itemName = getString(R.string.ry_main_menu_smart_tour)
                list.add(itemInfo)
            }
            if (userInfos.currentUser.isShowHeatmap) {
                val itemInfo = MenuItemInfo()
                itemInfo.drawableId = R.drawable.ry_main_ic_heat_map
                itemInfo.itemName = getString(R.string.ry_main_menu_heat_map)
                list.add(itemInfo)
            }
            list
        }
        // Menu entries are identified later by itemName, so the names set here must match the
        // string resources that onMenuItemClick and the badge updates compare against.
        view.showMenuEntries(menuList)
    }
    /**
     * Dispatches a tap by comparing the item's display name with each menu string resource in
     * turn. A name that matches none of them does nothing. The index is used without a bounds
     * check, so it must come from the list passed to showMenuEntries.
     */
    override fun onMenuItemClick(index: Int) {
        val itemInfo = menuList[index]
        val itemName = itemInfo.itemName
        if (itemName == getString(R.string.ry_main_menu_wallet)) {
            activityContext.startActivity(WalletBillsPresenter.createIntent(activityContext))
        } else if (itemName == getString(R.string.ry_main_menu_oil)) {
            openWebUrl("/web/energy/AuthorDriver?view=OilStationList")
        } else if (itemName == getString(R.string.ry_main_menu_charge)) {
            activityContext.startActivity(ChargeScanPresenter.createIntent(activityContext))
        } else if (itemName == getString(R.string.ry_main_menu_grab_order)) {
            activityContext.startActivity(GrabHallCountdownPresenter.createIntent(activityContext))
        } else if (itemName == getString(R.string.ry_main_menu_palm_treasure)) {
            // Debug and release builds open different H5 hosts for this entry. No token is
            // appended here, unlike openWebUrl.
            val url: String = if (AppEnvironment.isDebug()) {
                "http://test-h5.example/h5/index.html#/pages/index/appser?"
            } else {
                "https://h5.example/h5/index.html#/pages/index/appser?"
            }
            activityContext.startActivity(WebPresenter.createUrlIntent(activityContext, url))
        } else if (itemName == getString(R.string.ry_main_menu_discount)) {
            val url = globalConfigData.baseUrl +
                    "/web/energy/ChargeDiscount/Home?mobile=" + userInfos.currentUser.mobile
            activityContext.startActivity(WebPresenter.createUrlIntent(activityContext, url))
        } else if (itemName == getString(R.string.ry_main_menu_wash)) {
            activityContext.startActivity(WashCarListActivity.createIntent(activityContext))
        } else if (itemName == getString(R.string.ry_main_menu_changing_electricity)) {
            activityContext.startActivity(
                WebPresenter.createUrlIntent(
                    activityContext,
                    WebUrls.powerRechargeUrl
                            + "&token=" + userInfos.currentUser.authorization
                            + "&phone=" + userInfos.currentUser.mobile
                )
            )
        } else if (itemName == getString(R.string.ry_main_menu_smart_tour)) {
            // Smart tour needs a bound car. A missing car record, null plate or empty plate shows
            // a toast and opens nothing.
            var plateNo: String? = ""
            val carResponse = driverInfo?.carResponse
            if (carResponse != null) plateNo = carResponse.fullPlateNo
            if (plateNo == null || plateNo.isEmpty()) {
                ToastUtils.toast("请先绑定车辆")
                return
            }
            activityContext.startActivity(
                WebPresenter.createTitledIntent(
                    activityContext,
                    getString(R.string.ry_user_smart_tour_hint),
                    WebUrls.smartTourUrl
                            + "token=" + userInfos.currentUser.authorization
                            + "&plateNo=" + plateNo
                            + "&phone=" + userInfos.currentUser.mobile
                )
            )
        } else if (itemName == getString(R.string.ry_main_menu_invitation_code)) {
            // The invitation page opens only after the server accepts the check for the driver's
            // current workStatus. Errors go to the default ProtocolCallback handling.
            val request = InvitationDetermineRequest()
            request.workStatus = driverInfo?.workStatus
            InvitationDetermineProtocol().request(
                request,
                object : ProtocolCallback<BaseJsonResponse<*>>() {
                    override fun onSuccess(data: BaseJsonResponse<*>) {
                        activityContext.startActivity(
                            WebPresenter.createTitledIntent(
                                activityContext,
                                getString(R.string.ry_main_menu_invitation_code),
                                WebUrls.inviteCodeUrl
                                        + "token=" + userInfos.currentUser.authorization
                                        + "&phone=" + userInfos.currentUser.mobile
                                        + "&certNo=" + driverInfo?.certificate
                            )
                        )
                    }
                })
        } else if (itemName == getString(R.string.ry_main_menu_listen_testing)) {
            activityContext.startActivity(ListenTestingPresenter.createListenTestingIntent(activityContext))
        } else if (itemName == getString(R.string.ry_main_menu_substitute_shift)) {
            activityContext.startActivity(SubstituteShiftMainPresenter.createIntent(activityContext))
        } else if (itemName == getString(R.string.ry_main_menu_member_card)) {
            AppNavigator.openWebPage(activityContext, WebUrls.substituteMemberCardUrl, "无")
        } else if (itemName == getString(R.string.ry_main_menu_toilets)) {
            AppNavigator.launchMiniProgram("", "TOILETS_MINI_PROGRAM_ID")
        } else if (itemName == getString(R.string.ry_main_menu_check_in)) {
            // The check-in page opens only if the server says sign-in is allowed.
            val request = CheckInCanSignInCheckRequest()
            CheckInCanSignInCheckProtocol().request(
                request, object : ProtocolCallback<BaseJsonResponse<*>>() {
                    override fun onSuccess(data: BaseJsonResponse<*>) {
                        activityContext.startActivity(CheckInPresenter.newIntent(activityContext))
                    }
                })
        } else if (itemName == getString(R.string.ry_main_menu_coupon)) {
            openWebUrl("/web/energy/AuthorDriver?view=CouponList")
        } else if (itemName == getString(R.string.ry_main_menu_substitute_fund)) {
            openWebUrl("/web/energy/AuthorDriver?view=SubstituteAmountList")
        } else if (itemName == getString(R.string.ry_main_menu_equity)) {
            // Equity needs a logged-in user. Otherwise it sends the user to login and closes this
            // page, like openWebUrl.
            if (!userInfos.isLogin()) {
                activityContext.startActivity(LoginPresenter.buildLoginIntent(activityContext))
                finishPage()
                return
            }
            AppNavigator.openWebPage(activityContext, WebUrls.surpriseIntegralListUrl, "无")
        } else if (itemName == getString(R.string.ry_main_menu_medical_insurance_medication)) {
            AppNavigator.launchMiniProgram("pages/index/default/default", "MEDICAL_MINI_PROGRAM_ID")
        } else if (itemName == getString(R.string.ry_main_menu_heat_map)) {
            var plateNo: String? = ""
            val carResponse = driverInfo?.carResponse
            if (carResponse != null) plateNo = carResponse.fullPlateNo
            if (plateNo == null || plateNo.isEmpty()) {
                ToastUtils.toast("请先绑定车辆")
                return
            }
            activityContext.startActivity(
                WebPresenter.createTitledIntent(
                    activityContext,
                    getString(R.string.ry_main_menu_heat_map), WebUrls.heatMapUrl
                            + "token=" + userInfos.currentUser.authorization
                            + "&plateNo=" + plateNo
                            + "&phone=" + userInfos.currentUser.mobile
                )
            )
        } else if (itemName == getString(R.string.ry_main_menu_translation)) {
            activityContext.startActivity(TranslationPresenter.createIntent(activityContext))
        } else if (itemName == getString(R.string.ry_main_menu_my_learning)) {
            activityContext.startActivity(LearningTasksPresenter.learningTasksIntent(activityContext))
        } else if (itemName == getString(R.string.ry_main_menu_my_share)) {
            activityContext.startActivity(ShareListPresenter.newIntent(activityContext))
        }
    }

    /**
     * Reloads the app config with showDialog true, so AppConfigCallback can open the settings
     * dialog on the fresh config.
     */
    override fun showAcceptSettings() {
        loadAppConfig(true)
    }

    override fun openSecurityCenter() {
        activityContext.startActivity(SecurityCenterPresenter.createIntent(activityContext))
    }

    override fun openPersonalCenter() {
        activityContext.startActivity(PersonalCenterPresenter.NAVIGATOR.createIntent(activityContext))
    }

    override fun openOnlineTime() {
        activityContext.startActivity(OnlineTimePresenter.newIntent(activityContext))
    }

    override fun openFlowDetails() {
        activityContext.startActivity(FlowDetailsPresenter.createIntent(activityContext))
    }

    override fun openDailyTask() {
        activityContext.startActivity(DailyTaskPresenter.createIntent(activityContext))
    }

    override fun openTaxiCollection() {
        activityContext.startActivity(TaxiCollectionPresenter.newIntent(activityContext, null, driverInfo?.carPoolNo))
    }

    /**
     * Uses the list stored by loadChargingCount. Null or empty opens nothing, one entry opens that
     * charging session directly, and several entries open the scan page with "1".
     */
    override fun openChargingOrders() {
        val result = chargingList ?: return
        if (result.size > 0) {
            if (result.size > 1) {
                activityContext.startActivity(ChargeScanPresenter.createIntent(activityContext, "1"))
            } else {
                activityContext.startActivity(ChargeChargingPresenter.createIntent(activityContext, result[0]))
            }
        }
    }

    override fun openDriverQrCode() {
        activityContext.startActivity(WeChatQRCodeActivity.createIntent(activityContext, 0))
    }

    /**
     * Ignores the tap until rewardList has loaded or when the position is out of range. Otherwise
     * it opens the reward's rule page with the token appended.
     */
    override fun openReward(position: Int) {
        rewardList?.let {
            if (!ListUtils.checkPositionRight(position, it)) return
            activityContext.startActivity(
                WebPresenter.createTitledIntent(
                    activityContext,
                    "活动规则",
                    it[position].ruleDescUrl + "&token=" + userInfos.currentUser.authorization
                )
            )
        }

    }

    override fun openOrderList() {
        activityContext.startActivity(OrderListActivity.newIntent(activityContext))
    }

    /**
     * Acts only after checkOverlayPermission has run at least once, so the warm tip shows only
     * when a work-status toggle started the overlay flow.
     */
    override fun onOverlayPermissionGranted() {
        if (overlayPermissionRequested) {
            loadWarmTip()
        }
    }

    /**
     * Opening an order needs a valid position and the driver on duty. Off duty, a centred toast is
     * shown instead.
     */
    override fun onOrderClick(position: Int) {
        if (!ListUtils.checkPositionRight(position, commitList)) return
        if (!onDuty) {
            ToastUtils.toastInCenter("您未出车")
        } else {
            // loadCarPoolOrder hides the loading state again in its onResponse, whatever the
            // outcome.
            view.setLoading(false)
            loadCarPoolOrder(commitList[position].carPoolNo, commitList[position].orderType)
        }
    }

    /**
     * Restarts location only when permission is held. The address line then shows a progress text
     * until LocationResultEvent brings the result.
     */
    override fun relocate() {
        if (LocationHelper.requestLocationPermission(activityContext, true)) {
            view.showAddress("正在获取定位...")
            LocationHelper.INSTANCE.startLocation()
        } else {
            view.showAddress("定位失败，请刷新重新获取")
        }
    }

    /**
     * Binding is refused while on duty or while a car is already bound (boundState 1). Otherwise
     * it opens CarBindingPresenter with the current driver info, which may be null.
     */
    override fun openCarBinding() {
        if (onDuty) {
            ToastUtils.toastInCenter("正在上班")
        } else if (driverInfo != null && driverInfo!!.boundState == 1) {
            ToastUtils.toastInCenter("请先解绑车辆")
        } else {
            activityContext.startActivity(CarBindingPresenter.createIntent(activityContext, driverInfo))
        }
    }

    /**
     * Off duty, a null driver record or any boundState other than 0 leads to the unbind
     * confirmation. Only boundState 0 goes to the binding page.
     */
    override fun toggleCarBinding() {
        if (onDuty) {
            ToastUtils.toastInCenter("正在上班")
        } else if (driverInfo == null || driverInfo!!.boundState != 0) {
            DialogUtils.showTwoButtonAlert(
                "确认解绑车辆？", null, null, null,
                activityContext
            ) { obj, result -> onUnbindVehicleConfirmed(obj, result) }
        } else {
            activityContext.startActivity(CarBindingPresenter.createIntent(activityContext, driverInfo))
        }
    }

    /**
     * Runs only when the confirmation dialog reports result 0. It sends bindState 1 with the
     * current vehicle id, if one is known, then reloads driver info so the car card and bound
     * state refresh.
     */
    private fun onUnbindVehicleConfirmed(obj: Any?, result: Int) {
        if (result == 0) {
            val request = PubDriverVehicleRefRequest()
            request.bindState = 1
            if (!NullPointUtils.isEmpty(driverInfo?.carResponse)) {
                request.vehicleId = driverInfo?.carResponse?.vehicleId
            }
            PubDriverVehicleRefProtocol().request(
                request,
                object : ProtocolCallback<BaseJsonResponse<*>>() {
                    override fun onSuccess(data: BaseJsonResponse<*>) {
                        ToastUtils.toastInCenter(data.message)
                        loadDriverInfo()
                    }
                })
        }
    }

    /**
     * The single work button. On duty it calls updateAtWork to go off duty. Off duty it requires a
     * bound car and then goes through the overlay-permission check, which ends in loadWarmTip.
     */
    override fun toggleWorkStatus() {
        if (driverInfo == null) {
            ToastUtils.toast("司机信息错误，请联系客服")
            return
        }
        if (onDuty) {
            updateAtWork()
        } else if (driverInfo!!.boundState == 0) {
            ToastUtils.toastInCenter("车辆未绑定")
        } else {
            checkOverlayPermission()
        }
    }

    /**
     * Shows the badge dialog only when loadTagList has stored at least one tag.
     */
    override fun showBadges() {
        if (tagList.isNotEmpty()) {
            DriverBadgesDialog(activityContext).showBadges(tagList)
        }
    }

    /**
     * Sets up the page. Initialisation order matters: the login check must pass before initMenu,
     * the route listener must exist before any mileage message runs, and locationReady must be set
     * before the monitor registers.
     */
    override fun onViewCreated(bundle: Bundle?, root: View) {
        super.onViewCreated(bundle, root)
        // Initialises the navigation SDK only if it is not already initialised, so recreating the
        // page does not repeat it.
        if (!BaiduNaviManagerFactory.getBaiduNaviManager().isInited) {
            BaiduMapUtils.initBaiduMap()
        }
        // Without a login, the page redirects and returns before any menu, handler job or listener
        // is set up.
        if (!userInfos.isLogin()) {
            activityContext.startActivity(LoginPresenter.buildLoginIntent(activityContext))
            finishPage()
            return
        }
        initMenu()

        // The order-hint dialog is built once per page and kept in hintDialog.
        hintDialog = OrderHintDialog(activityContext).apply {
            setListener(LookDoingOrderListener())
        }

        // The search SDK throws when its privacy consent is unset; the page then runs without mileage.
        routeSearch = try { RouteSearchV2(activityContext) } catch (e: com.amap.api.services.core.AMapException) { null }
        // Receives drive routes for the pickup-mileage chain. Only drive results are handled; bus,
        // ride and walk callbacks are empty.
        routeSearch?.setRouteSearchListener(object : RouteSearchV2.OnRouteSearchListener {
            override fun onBusRouteSearched(busRouteResult: BusRouteResultV2?, rCode: Int) {}
            override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
                // Only result code 1000 with a non-null result is used. Any other outcome leaves
                // currentIndex unchanged and schedules nothing, so the chain waits until
                // loadCommitList restarts it.
                if (errorCode == 1000 && result != null) {
                    // The first path's distance is stored as whole metres on the current order. An
                    // empty path list stores 0.
                    result.paths?.let {
                        var distance = 0f
                        if (it.isNotEmpty()) {
                            distance = it[0].distance
                        }
                        if (currentIndex < commitList.size) {
                            commitList[currentIndex].estimatedStartAddressMileage =
                                distance.toInt()
                            view.refreshOrderItem(currentIndex)
                            // With three orders, results for index 0 and 1 each queue the next
                            // MSG_REFRESH_MILEAGE. The result for index 2 moves currentIndex to 3
                            // and the chain ends.
                            currentIndex++
                            if (currentIndex < commitList.size) {
                                handler.removeMessages(MSG_REFRESH_MILEAGE)
                                handler.sendEmptyMessage(MSG_REFRESH_MILEAGE)
                            }
                        }

                    }
                }
            }

            override fun onRideRouteSearched(result: RideRouteResultV2?, errorCode: Int) {}
            override fun onWalkRouteSearched(result: WalkRouteResultV2?, errorCode: Int) {}
        })
        // Android 12 and later request coarse location alongside fine location. Older versions
        // request fine location only.
        val permissions: MutableList<String> = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION")
            permissions.add("android.permission.ACCESS_COARSE_LOCATION")
        } else {
            permissions.add("android.permission.ACCESS_FINE_LOCATION")
        }
        requestPermissions(*permissions.toTypedArray())
        // Ad dialog for marketing configs; see loadTopMarketing.
        loadTopMarketing()

        // Watches connectivity so that a reconnect after an outage refreshes the page data.
        navHelper = NetworkStateMonitor(activityContext, object : NetworkStateMonitor.Callback2 {
            override fun onConnected() {
                // A reconnect after an outage reruns the refresh in onResume. The first connected
                // callback while already connected does not.
                if (!locationReady) onResume()
                locationReady = true
            }

            override fun onDisconnected() {
                locationReady = false
            }
        }).apply {
            // Seeds the flag with the current state before registering, so the first connected
            // callback on an online device does not trigger a second onResume.
            locationReady = isNetworkAvailable(activityContext)
            register()
        }

        // Uploads the permission log at most once per calendar day: only when the stored date
        // string differs from today's yyyy-MM-dd. This method reads the stored date but does not
        // write it.
        if (userInfos.isLogin()) {
            val updateDate =
                sharePreference.get(R.string.ry_sp_upload_permission_date, "")
            val today = DateUtils.formatDate(
                Date(System.currentTimeMillis()),
                "yyyy-MM-dd"
            )
            if (updateDate != today) {
                savePermissionLog()
            }
        }

        // Loads the app config without the settings dialog.
        loadAppConfig()

        CouponReminder().checkCouponReminder()

        // Must run before loadDriverInfo's listen-test scheduling reaches orderTestingTick, which
        // calls into listenTestingHelper.
        initListenTesting()
        // Shows the last known address if there is one. An empty name shows the progress text
        // until a location result arrives.
        if (LocationHelper.requestLocationPermission(activityContext)) {
            val locationInfo = LocationHelper.INSTANCE.locationInfo
            val addressName = locationInfo.addressName
            if (addressName.isNotEmpty()) {
                view.showAddress(addressName)
            } else {
                view.showAddress("正在获取定位...")
            }
        } else {
            view.showAddress("定位失败，请刷新重新获取")
        }
        NetworkCheckUtil.checkIp(activityContext)
    }

    /**
     * Fetches marketing popups for alert range "2" and shows them in an AdDialog when the list is
     * non-empty. An empty list, a null result and an error all end in doNothing.
     */
    private fun loadTopMarketing() {
        val request = GetTopMarketingConfigsRequest()
        request.alertRangeValue = "2"
        GetTopMarketingConfigsProtocol().request(
            request,
            object :
                ProtocolCallback<BaseJsonResponse<ArrayList<GetTopMarketingConfigsResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetTopMarketingConfigsResponse>>) {
                    data.result?.let {
                        if (it.isNotEmpty()) {
                            val dialog = AdDialog(activityContext)
                            dialog.setOnDismissListener { doNothing() }
                            dialog.setAdListener(AdClickCallback(this@MainPresenter))
                            dialog.showAds(it)
                        } else {
                            doNothing()
                        }
                    }
                }

                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    doNothing()
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Empty hook used for the popup's dismiss, empty and error cases.
     */
    private fun doNothing() {}

    /**
     * Every resume reloads all home data and restarts the statistics and grab-hall jobs at once.
     * The network monitor and the "vehicleOffline" push call it too, to force a full refresh.
     */
    override fun onResume() {
        super.onResume()
        // Not logged in means no requests and no timers.
        if (!userInfos.isLogin()) return
        loadDriverInfo()
        loadUnreadCount()
        loadCommitList()
        loadRewardList()
        uploadFailedOrderTestingLog()
        loadSubstituteShiftCount()
        loadChargingCount()
        loadTodayScore()
        loadRentTaskProgress()
        loadTagList()
        // Removing before sending keeps a single pending message per job, so repeated resumes do
        // not stack timers.
        handler.removeMessages(MSG_RECORD_DATA)
        handler.sendEmptyMessage(MSG_RECORD_DATA)
        handler.removeMessages(MSG_NEW_ORDER)
        handler.sendEmptyMessage(MSG_NEW_ORDER)
        // Posts a location-change event with no payload to the event bus.
        EventBus.getDefault().post(NavLocationChangeEvent(null))
    }

    /**
     * Stores the driver's tags for showBadges and shows them. A null result keeps the previous
     * tags.
     */
    private fun loadTagList() {

        TagListByDriverProtocol().request(BaseJsonRequest(),
            object :
                ProtocolCallback<BaseJsonResponse<ArrayList<TagListByDriverResponse>>>() {

                override fun onSuccess(data: BaseJsonResponse<ArrayList<TagListByDriverResponse>>) {
                    data.result?.let {
                        tagList = it
                        view.showTags(tagList)
                    }
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Retries a testing log saved in preferences after a failed upload. It runs on each resume
     * until one upload succeeds and the cache is removed.
     */
    private fun uploadFailedOrderTestingLog() {
        val cached = sharePreference.get(R.string.ry_sp_net_error_data, "") as String
        if (cached.isEmpty()) return
        // The cached value must deserialize to an UploadOrderTestingLogRequest. Anything else
        // makes this cast throw.
        val request = SerializeUtils.antiSerialize(cached) as UploadOrderTestingLogRequest
        UploadOrderTestingLogProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<*>>() {
                override fun onSuccess(data: BaseJsonResponse<*>) {
                    sharePreference.remove(R.string.ry_sp_net_error_data)
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * The statistics upload stops while paused. Grab-hall polling keeps running in the background
     * only when appointmentVoiceReminder is not 0, so reminders can still sound.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(MSG_RECORD_DATA)
        if (globalConfig.appConfig.appointmentVoiceReminder == 0) {
            handler.removeMessages(MSG_NEW_ORDER)
        }
    }

    /**
     * Stopping the player ends any looping forced-order voice. Clearing all handler messages ends
     * all five periodic jobs.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.INSTANCE.stop()
        handler.removeCallbacksAndMessages(null)
        navHelper?.unregister()
    }

    /**
     * 处理订单推送
     */
    @Subscribe(priority = 50, threadMode = ThreadMode.POSTING)
    fun onMessage(pushEvent: PushEvent) {
        // Handles order pushes on the posting thread at priority 50. Only the push types listed
        // below do anything; others fall through to the empty branch.
        if (NullPointUtils.isEmpty(pushEvent)) {
            return
        }
        // Handled on the posting thread at priority 50. Order changes reload driver info and the
        // order list only while resumed. "vehicleOffline" reruns the full refresh in onResume.
        when (pushEvent.pushType) {
            "dispatchOrder", "changeOrder", "cancelOrder", "newOrder", "orderChangeDeparture", "orderChangeDestination" -> {
                if (resumed) {
                    loadDriverInfo()
                    loadCommitList()
                }
            }

            "grabsOrder" -> {
                // The push body becomes the current grabsOrder. Fields carried on the event itself
                // are then copied in, because the body alone does not carry them.
                grabsOrder = Gson().fromJson(
                    pushEvent.pushContent,
                    GrabsOrderInfo::class.java
                )
                grabsOrder?.carpoolTag = pushEvent.carpoolTag
                grabsOrder?.vehicleType = pushEvent.vehicleType
                grabsOrder?.pushType = pushEvent.pushType
                grabsOrder?.runType = pushEvent.runType
                grabsOrder?.sendOrderType = pushEvent.sendOrderType
                grabsOrder?.orderType = pushEvent.orderType
                // tripList arrives as a JSON string and is decoded into the address list the grab
                // pages show.
                val tripList = Gson().fromJson<ArrayList<GrabsOrderTripListInfo?>>(
                    grabsOrder?.tripList,
                    object : TypeToken<ArrayList<GrabsOrderTripListInfo?>?>() {}.type
                )
                grabsOrder?.addressList = tripList

                // Order type "3" is acknowledged to the server even when the driver is off duty,
                // since this runs before the onDuty check.
                if (pushEvent.orderType == "3") {
                    pushOrderCallback(grabsOrder?.carPoolNo)
                }

                // The driver's VIP tag is copied onto the order when driver info is loaded.
                if (driverInfo != null) {
                    grabsOrder?.vipTag = driverInfo!!.vipTag
                }
                grabsOrder?.pushTime =
                    DateUtils.nowString()
                // Off duty, the order is stored but no lock, voice or page follows.
                if (!onDuty) return
                // silentlyGrabOrder "1" locks the order without showing the grab page. Any other
                // value plays the push voice and opens the grab page.
                if (grabsOrder?.silentlyGrabOrder == "1") {
                    lockSilentOrder()
                } else {
                    // playPushVoice decodes the push body again itself to read userType.
                    playPushVoice(pushEvent)
                    activityContext.startActivity(
                        GrabOrderPresenter2.buildIntent(
                            activityContext,
                            grabsOrder
                        )
                    )
                }
            }

            "forceOrder" -> {
                // Forced orders are decoded into a fresh object, not grabsOrder, and are shown
                // whatever the duty state.
                val pushInfo = Gson().fromJson(
                    pushEvent.pushContent,
                    GrabsOrderInfo::class.java
                )
                pushInfo.carpoolTag = pushEvent.carpoolTag
                pushInfo.vehicleType = pushEvent.vehicleType
                pushInfo.pushType = pushEvent.pushType
                pushInfo.runType = pushEvent.runType
                pushInfo.sendOrderType = pushEvent.sendOrderType
                pushInfo.orderType = pushEvent.orderType

                // The voice starts before the page opens and keeps looping (see
                // playForceOrderVoice).
                playForceOrderVoice(pushInfo)
                val tripInfo = Gson().fromJson<ArrayList<GrabsOrderTripListInfo?>>(
                    pushInfo.tripList,
                    object : TypeToken<ArrayList<GrabsOrderTripListInfo?>?>() {}.type
                )
                pushInfo.addressList = tripInfo
                activityContext.startActivity(
                    ForceOrderPresenter.createIntent(
                        activityContext,
                        pushInfo
                    )
                )
            }

            "vehicleOffline" -> onResume()

            "pushUpMessage" -> if (resumed) {
                // Message pushes show a popup and reload driver info only while the page is
                // resumed.
                val response = Gson().fromJson(
                    pushEvent.pushContent, GetMessageListResponse::class.java
                )
                MessagePushDialog(activityContext, response).showDialog()
                loadDriverInfo()
            }

            else -> {
            }
        }
    }

    /**
     * Picks a voice by vehicle type. For TAXI, userType "0" selects the customer clip and any
     * other value the business clip. ONLINE and CHARTER have one clip each. Any other type leaves
     * rawId empty, and nothing plays.
     */
    private fun playPushVoice(event: PushEvent) {
        val pushInfo = Gson().fromJson(
            event.pushContent,
            GrabsOrderInfo::class.java
        )
        var rawId = ""
        when (event.vehicleType) {
            "TAXI" -> rawId = if (pushInfo.userType == "0") {
                "voice_push_taxi_customer"
            } else {
                "voice_push_taxi_business"
            }

            "ONLINE" -> {
                rawId = "voice_push_online"
            }

            "CHARTER" -> {
                rawId = "voice_push_charter"
            }
        }
        if (rawId.isNotEmpty()) AudioPlayer.INSTANCE.play(rawId, null)
    }

    /**
     * runType "0" picks the appointment clip. Otherwise isAssignConfirm "1" picks the second
     * real-time clip, and any other value, including a null order, picks the first.
     */
    private fun playForceOrderVoice(inPushInfo: GrabsOrderInfo?) {
        var rawId: String
        rawId = if (inPushInfo?.runType == "0") {
            "voice_push_force_appointment"
        } else {
            if (inPushInfo?.isAssignConfirm == "1") {
                "voice_push_force_important_real_time2"
            } else {
                "voice_push_force_important_real_time"
            }
        }
        // The completion callback calls this method again with the same order info. The voice
        // therefore starts over each time AudioPlayer invokes it, until AudioPlayer.stop is
        // called, as it is in onDestroy.
        AudioPlayer.INSTANCE.play(rawId) { playForceOrderVoice(inPushInfo) }
    }

    /**
     * Reports receipt of a pushed order by its carpool number. Replies are handled by
     * BaseJsonCallback.
     */
    private fun pushOrderCallback(carPoolNo: String?) {
        val request = PushOrderCallbackRequest()
        request.tripOrderNo = carPoolNo
        PushOrderCallbackProtocol().request(request, BaseJsonCallback())
    }

    /**
     * 查询拼车单并进入对应的订单页面
     */
    private fun loadCarPoolOrder(carPoolNo: String?, orderType: String?) {
        // Fetches the orders of one carpool and opens the page that matches the first order's
        // status. Only TAXI orders open anything.
        val request = CarPoolNoListRequest()
        // takingType is always 1 in this request.
        request.takingType = 1
        request.carPoolNo = carPoolNo
        request.orderType = orderType
        CarPoolNoListProtocol().request(request,
            object : ProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>() {

                override fun onResponse(protocol: BaseProtocol<*>?, response: HttpResponse) {
                    view.hideLoading()
                    super.onResponse(protocol, response)
                }

                override fun onSuccess(data: BaseJsonResponse<CarPoolNoListResponse>) {
                    // A null result, a null list or an empty list shows an error toast and stops.
                    // Otherwise the server's workStatus is saved first.
                    if (!(data.result == null || data.result.orderList == null
                                || data.result.orderList.isEmpty())
                    ) {
                        AppRegistry.getPreferences().put(
                            R.string.ry_sp_user_work_status,
                            data.result.workStatus
                        )
                        data.result.orderList?.let {
                            // Only the first order in the list decides which page opens.
                            val list = it[0]
                            when (list.vehicleType) {
                                "TAXI" -> {
                                    // The order opens only if no driver info is loaded or the
                                    // bound plate equals the order's plate. A different plate
                                    // shows the reusable wrong-vehicle dialog instead.
                                    if (driverInfo == null
                                        || driverInfo!!.carResponse?.fullPlateNo
                                        == list.plateNo
                                    ) {
                                        // Orders from a TAXI_TERMINAL go straight to the details
                                        // page, before any status check.
                                        if (list.terminalType == "TAXI_TERMINAL") {
                                            activityContext.startActivity(
                                                OrderDetailsPresenter2.createIntent(
                                                    activityContext, list.orderNo, list.carPoolNo
                                                )
                                            )
                                            return
                                        }
                                        // Status below 3 opens the grab page. Status 7 or 10 opens
                                        // a payment page. Any other status opens a navigation
                                        // page.
                                        if (list.orderStatus < 3) {
                                            activityContext.startActivity(
                                                OrderGrabPresenter.createIntent(
                                                    activityContext, data.result
                                                )
                                            )
                                        } else if (list.orderStatus == 7 || list.orderStatus == 10) {
                                            // Status 10 with payModel 9 opens pending payment only
                                            // when paymentStatus is "0". For example,
                                            // paymentStatus "1" opens nothing. Every other 7 or 10
                                            // case opens the collection page.
                                            if (list.orderStatus == 10 && list.payModel == 9) {
                                                if (list.paymentStatus == "0") activityContext.startActivity(
                                                    PendingPaymentPresenter.createIntent(
                                                        activityContext, list
                                                    )
                                                )
                                            } else {
                                                activityContext.startActivity(
                                                    TaxiCollectionPresenter.newIntent(
                                                        activityContext,
                                                        list.orderNo,
                                                        list.carPoolNo
                                                    )
                                                )
                                            }
                                        } else {
                                            // navigationSdk 0 always uses the travel page.
                                            // Otherwise ruleMode 2 uses the travel page when the
                                            // road fee is above 0. For example, navigationSdk 1,
                                            // ruleMode 2 and fee 12.5 gives travel, while fee 0
                                            // gives trip. Every other case uses the trip page.
                                            var intent: Intent
                                            if (globalConfig.appConfig
                                                    .navigationSdk == 0
                                            ) {
                                                intent = OrderTravelPresenter.createTravelIntent(
                                                    activityContext, data.result
                                                )
                                            } else if (list.ruleMode == 2) {
                                                intent = if (list.estimatedRoadFee
                                                        .toDouble() > 0
                                                ) {
                                                    OrderTravelPresenter.createTravelIntent(
                                                        activityContext, data.result
                                                    )
                                                } else {
                                                    OrderTripPresenter.createTripIntent(
                                                        activityContext, data.result
                                                    )
                                                }
                                            } else intent = OrderTripPresenter.createTripIntent(
                                                activityContext, data.result
                                            )
                                            activityContext.startActivity(intent)
                                        }
                                    } else {
                                        // DialogDismissListener receives this presenter when the
                                        // driver closes the dialog.
                                        if (orderDialog == null) {
                                            orderDialog = CommonDialog(activityContext)
                                        }
                                        orderDialog?.showWithButtons(
                                            null, "接单车辆为【" + list.plateNo + "】\n" +
                                                    "请绑定正确车辆后执行订单",
                                            null, "好的", false,
                                            DialogDismissListener(this@MainPresenter)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.toast("订单数据有误")
                    }
                }
            }
        )
    }

    /**
     * A negative latitude or longitude counts as a failed fix and shows the failure text.
     * Otherwise the resolved address name is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessage(event: LocationResultEvent) {
        val locationInfo = LocationHelper.INSTANCE.locationInfo
        if (locationInfo.latitude < 0 || locationInfo.longitude < 0) {
            view.showAddress("定位失败，请刷新重新获取")
        } else {
            view.showAddress(locationInfo.addressName)
        }
    }

    /**
     * 上传出车状态
     */
    fun updateAtWork() {
        // Sends type 1 while on duty and 0 otherwise, so a call from toggleWorkStatus while on
        // duty sends 1. WorkStatusCallback handles the reply with this presenter.
        val request = AtWorkRequest()
        if (onDuty) {
            request.type = 1
        } else {
            request.type = 0
        }
        AtWorkProtocol().request(request, WorkStatusCallback(this))
    }

    /**
     * Sends the settings from the settings dialog. SaveConfigCallback receives both this presenter
     * and the request.
     */
    private fun saveAppConfig(request: TaxiSaveAppConfigRequest) {
        TaxiSaveAppConfigProtocol().request(request, SaveConfigCallback(this, request))
    }

    /**
     * 获取司机信息
     */
    fun loadDriverInfo() {
        // Central refresh of the driver record. The success path updates the shared config, stats,
        // records dialog, duty state, listen-test timer, car card and saved preferences, then
        // posts a GPS upload event.
        val request = GetDriverInfoRequest()
        GetDriverInfoProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {

                override fun onSuccess(data: BaseJsonResponse<GetDriverInfoResponse>) {
                    // An empty result changes nothing, so earlier driverInfo and onDuty values
                    // stay in place.
                    if (!NullPointUtils.isEmpty(data.result)) {
                        globalConfig.driverInfo = data.result
                        driverInfo = data.result
                        // Needs the new driverInfo, since the statistics request sends its
                        // certificate.
                        loadTaxiOrderStatistics()
                        showOrderOperateRecords()
                        driverInfo?.let {
                            view.showWorkStatus(it.workStatus)
                        }

                        // registerStatus 11 shows the audit-failure dialog with a logout listener
                        // and returns. Duty state, preferences and car info are then not updated.
                        if (driverInfo?.registerStatus == 11) {
                            AuditFailDialog(activityContext).apply {
                                setListener(LogoutListener(this@MainPresenter))
                                showMessage(driverInfo?.auditFailMsg)
                            }
                            return
                        }
                        // workStatus "0" or "1" counts as on duty. Any other value, including
                        // null, counts as off duty and cancels the listen test.
                        if ("0" == driverInfo?.workStatus || "1" == driverInfo?.workStatus) {
                            onDuty = true
                            // On duty with no carpool in progress, a recording event is posted and
                            // a listen test is queued if none is pending. The first test comes
                            // after 10000 ms; after orderTestingTick has run once, the configured
                            // interval is used.
                            if (NullPointUtils.isEmpty(driverInfo?.carPoolNo)) {
                                EventBus.getDefault().post(RecordingEvent(null))
                                if (!handler.hasMessages(MSG_LISTEN_TEST)) handler.sendEmptyMessageDelayed(
                                    MSG_LISTEN_TEST,
                                    if (listenTestingEnabled) 10000L else globalConfig.appConfig.orderTestingInterval
                                )
                            } else {
                                // With a carpool in progress, listen tests stop and that order's
                                // page is opened through loadCarPoolOrder.
                                handler.removeMessages(MSG_LISTEN_TEST)
                                loadCarPoolOrder(driverInfo?.carPoolNo, driverInfo?.orderType)
                            }
                        } else {
                            onDuty = false
                            handler.removeMessages(MSG_LISTEN_TEST)
                        }

                        // Saves workStatus for code that reads it from preferences, including the
                        // value saved by loadCarPoolOrder.
                        AppRegistry.getPreferences().put(
                            R.string.ry_sp_user_work_status,
                            driverInfo?.workStatus
                        )
                        val userData = userInfos.currentUser
                        view.showDriverDetails(userData, driverInfo)

                        // boundState 0 means no car, so the car card is cleared even if
                        // carResponse has data.
                        if (driverInfo?.boundState == 0) {
                            view.showCarInfo(null)
                        } else {
                            view.showCarInfo(driverInfo?.carResponse)
                        }
                        // Saves the current carpool number, null when there is none.
                        AppRegistry.getPreferences().put(
                            R.string.ry_sp_current_car_pool_no,
                            driverInfo?.carPoolNo
                        )
                        EventBus.getDefault().post(LocationAndUploadGPSEvent())
                    }
                }
            }
        )
    }

    /**
     * 查看进行中订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: LookDoingOrderEvent) {
        // Refreshes the list of orders in progress.
        loadCommitList()
    }

    /**
     * 其他地方直接请求一次待接单刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: GetGrabOrderHallCountEvent) {
        // Cancels any pending grab-hall poll. The next poll is queued one interval later only when
        // isPolling is true; no request is sent right away.
        handler.removeMessages(MSG_NEW_ORDER)
        if (event.isPolling) {
            handler.sendEmptyMessageDelayed(MSG_NEW_ORDER, pollIntervalMillis)
        }
    }

    /**
     * Runs at priority 80 on the posting thread and places a charge order for the scanned result.
     */
    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    fun onMessage(event: ScanResultEvent) {
        ChargeScanHelper(activityContext).placeChargeOrder(event.result)
    }

    /**
     * 推送服务异常，提示重新登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(errEvent: PushErrEvent) {
        // Logs the push error code with the stored registration id, then asks the user to log in
        // again through a dialog whose listener holds that dialog.
        LogReporter.reportLog(
            "JPush",
            errEvent.errCode.toString(), "极光推送服务异常，errCode：" + errEvent.errCode
                    + "，registrationId: " + AppRegistry.getPreferences().get(R.string.ry_sp_jpush_rid, "")
        )
        val dialog = CommonDialog(activityContext)
        dialog.showWithButtons(
            null, getFormattedString(R.string.ry_err_push_fail_hint, errEvent.errCode),
            null, "重新登录", false, LogoutDialogListener(dialog)
        )
    }

    /**
     * 播放语音
     */
    @Subscribe(priority = 90, threadMode = ThreadMode.POSTING)
    fun onMessage(event: PlayTTSEvent) {
        // Turns off traffic updates, sets inner voice, and plays the text 500 ms later. A failure
        // to get the navi instance is only logged.
        try {
            val mNavi = AMapNavi.getInstance(activityContext)
            mNavi.setTrafficInfoUpdateEnabled(false)
            mNavi.setTrafficStatusUpdateEnabled(false)
            mNavi.setUseInnerVoice(true, false)
            // Handler() binds to the posting thread's Looper, so this event must be posted from a
            // thread that has one, such as the main thread.
            Handler().postDelayed({ playTTSMessage(mNavi, event) }, 500)
        } catch (e: AMapException) {
            RyLog.e(e.errorMessage)
        }
    }

    /**
     * The second argument of playTTS is passed as true.
     */
    private fun playTTSMessage(mNavi: AMapNavi, event: PlayTTSEvent) {
        mNavi.playTTS(event.message, true)
    }

    /**
     * 前后台切换时调整获取待接单的频率
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: AppForeOrBackEvent) {
        // Foreground gives 30 * 1000 = 30000 ms and background gives 60000 ms. The new value
        // applies from the next scheduled poll.
        pollIntervalMillis = (if (event.isForeground) 30 else 60) * 1000L
    }

    /**
     * Loads up to 1000 orders in progress and, when any exist, starts the pickup-mileage chain
     * from the first order.
     */
    private fun loadCommitList() {
        val request = CommitListRequest()
        request.pageSize = 1000
        CommitListProtocol().request(request,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<CommitListResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<CommitListResponse>>) {
                    // The old entries are removed before both branches, so an empty reply leaves
                    // commitList empty.
                    commitList.clear()
                    if (data.result == null || data.result.isEmpty()) {
                        view.clearCommitList()
                    } else {
                        commitList.addAll(data.result)
                        view.showCommitList(commitList)
                        // Restarting at 0 means results from a previous chain now write into the
                        // refreshed list by index.
                        currentIndex = 0
                        handler.removeMessages(MSG_REFRESH_MILEAGE)
                        handler.sendEmptyMessage(MSG_REFRESH_MILEAGE)
                    }
                }

                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // On error the view is cleared, but commitList keeps its entries.
                    view.clearCommitList()
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Runs the listen tests. Built in initListenTesting, which onViewCreated calls after the login
     * check.
     */
    private var listenTestingHelper: OrderTestingChecker? = null
    /**
     * Result list taken from the checker in initListenTesting. Passing tests update its entries in
     * place by index.
     */
    private var listenTestingList = ArrayList<ListenTestingResponse>()
    /**
     * True until the first orderTestingTick, so only the first test after start uses the 10-second
     * delay in loadDriverInfo.
     */
    private var listenTestingEnabled = true

    /**
     * Builds the checker and takes its result list. Test outcomes are turned into
     * ListenTestingErrorEvent posts and an error voice.
     */
    private fun initListenTesting() {
        listenTestingHelper = OrderTestingChecker(
            activityContext,
            object : OrderTestingChecker.TestingCallback {
                override fun onTestingResultList(result: ArrayList<ListenTestingResponse>, error: Boolean) {
                    // On an error the raw result is posted as is, and the voice plays only if that
                    // result has entries.
                    if (error) {
                        EventBus.getDefault().post(ListenTestingErrorEvent(result))
                        if (!result.isEmpty()) {
                            AudioPlayer.INSTANCE.play("voice_listen_status_error", null)
                        }
                    } else {
                        // Results are merged into listenTestingList position by position. A result
                        // at a position the list lacks is dropped.
                        result.forEachIndexed { testIndex, testingInfo ->
                            if (ListUtils.checkPositionRight(testIndex, listenTestingList)) {
                                listenTestingList[testIndex].testingName = testingInfo.testingName
                                listenTestingList[testIndex].status = testingInfo.status
                                // statusInt is reset to 0 on every merged entry, whatever the new
                                // status is.
                                listenTestingList[testIndex].statusInt = 0
                                listenTestingList[testIndex].title = testingInfo.title
                                listenTestingList[testIndex].remark = testingInfo.remark
                                listenTestingList[testIndex].appLatitude = testingInfo.appLatitude
                                listenTestingList[testIndex].appLongitude = testingInfo.appLongitude
                                listenTestingList[testIndex].deviceLatitude =
                                    testingInfo.deviceLatitude
                                listenTestingList[testIndex].deviceLongitude =
                                    testingInfo.deviceLongitude
                                listenTestingList[testIndex].distance = testingInfo.distance
                                listenTestingList[testIndex].appLocTime = testingInfo.appLocTime
                                listenTestingList[testIndex].deviceLocTime =
                                    testingInfo.deviceLocTime
                            }
                        }
                        // Entries with status false are the failing tests. The event is posted
                        // even when none fail, so listeners also see a cleared state.
                        val mErrorInfoList = ArrayList<ListenTestingResponse>()
                        listenTestingList.forEach {
                            if (!it.status) {
                                mErrorInfoList.add(it)
                            }
                        }
                        EventBus.getDefault().post(ListenTestingErrorEvent(mErrorInfoList))
                        if (mErrorInfoList.size > 0) {
                            AudioPlayer.INSTANCE.play(
                                "voice_listen_status_error",
                                null
                            )
                        }
                    }
                }

                override fun onListenTestingStateChanged(result: ArrayList<ListenTestingResponse>) {

                }
            })
        // Keeps the checker's list so merged results land where the checker reports them.
        listenTestingHelper?.let {
            listenTestingList = it.testResultList
        }
    }

    /**
     * Reschedules first, so tests keep repeating at the configured interval even while off duty. A
     * test is started only when onDuty is true.
     */
    private fun orderTestingTick() {
        handler.removeMessages(MSG_LISTEN_TEST)
        handler.sendEmptyMessageDelayed(
            MSG_LISTEN_TEST,
            globalConfig.appConfig.orderTestingInterval
        )
        // The first real test switches off the 10-second first-delay used by loadDriverInfo.
        if (onDuty) {
            listenTestingEnabled = false
            listenTestingHelper?.startTesting()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ListenTestingCancelEvent) {
        // Cancelling always removes the pending test. isRestart queues a new one after the
        // configured interval.
        handler.removeMessages(MSG_LISTEN_TEST)
        if (event.isRestart) {
            handler.sendEmptyMessageDelayed(
                MSG_LISTEN_TEST,
                globalConfig.appConfig.orderTestingInterval
            )
        }
    }

    /**
     * Tracks connectivity for the network monitor. It starts as true and is seeded with the real
     * state in onViewCreated.
     */
    private var locationReady = true

    /**
     * Same work as startLocationUpdate: it also reloads the order list.
     */
    private fun refreshLocation() {
        startLocationUpdate()
    }

    /**
     * Requests the given permissions. Full grant starts location. Any denial shows a permission
     * dialog for the first denied permission and still tries to start location.
     */
    fun requestPermissions(vararg permissions: String) {
        XXPermissions.with(activityContext)
            .permission(*permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        startLocationUpdate()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    DialogUtils.showPermissionDialog(activityContext, permissions[0], null)
                    refreshLocation()
                }
            })
    }

    /**
     * Reloads orders in progress alongside the location start, so pickup mileage is computed again
     * once a position is known.
     */
    private fun startLocationUpdate() {
        loadCommitList()
        LocationHelper.INSTANCE.startLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ScanBindingCarSuccessEvent) {
        loadWarmTip()
    }

    /**
     * One handler runs every periodic job. Each job reposts its own message, and onDestroy clears
     * them all. The login check skips the statistics, mileage and grab-hall jobs without
     * reposting, so they stop until onResume restarts them.
     */
    val handler =
        Handler { msg ->
            when (msg.what) {
                MSG_RECORD_DATA -> if (userInfos.isLogin()) uploadOrderStatistics()
                MSG_REFRESH_MILEAGE -> if (userInfos.isLogin()) calculateRouteToPickup()
                MSG_NEW_ORDER -> if (userInfos.isLogin()) pollGrabOrderHall()
                // Listen test and capacity assessment run without a login check.
                MSG_LISTEN_TEST -> orderTestingTick()
                MSG_CAPACITY_ASSESSMENT -> loadCapacityAssessment()
            }
            // Returning true marks every message as handled, including unknown ones.
            true
        }

    /**
     * 定时查询待接单数量，更新菜单红点
     */
    private fun pollGrabOrderHall() {
        // Queues the next poll before sending the request, so polling continues even when this
        // request fails.
        val location = LocationHelper.INSTANCE.locationInfo
        handler.removeMessages(MSG_NEW_ORDER)
        handler.sendEmptyMessageDelayed(MSG_NEW_ORDER, pollIntervalMillis)
        val request = GrabOrderHallRequest()
        // iconOnly 1 asks only for the counts used by the badge.
        request.iconOnly = 1
        request.latitude = location.latitude
        request.longitude = location.longitude
        request.vehicleModel = globalConfig.appConfig.vehicleModel

        GrabOrderHallProtocol().request(request,
            object : ProtocolCallback<BaseJsonResponse<GrabOrderHallResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<GrabOrderHallResponse>) {
                    // A rise in subscribed orders triggers the alert. If audio is already playing,
                    // grabOrderCount is left alone so the next poll sees the rise again. For
                    // example, a stored count of 2 and a reply of 3 while audio plays retries next
                    // time.
                    if (data.result.subscribeOrders > grabOrderCount) {
                        // The voice plays only when appointmentVoiceReminder is 1. The count
                        // update and the hall refresh event happen either way once the player is
                        // idle.
                        if (!AudioPlayer.INSTANCE.isPlay()) {
                            if (globalConfig.appConfig
                                    .appointmentVoiceReminder == 1
                            ) {
                                AudioPlayer.INSTANCE.play(
                                    "voice_new_appointment_order",
                                    null
                                )
                            }
                            grabOrderCount = data.result.subscribeOrders
                            EventBus.getDefault().post(RefreshGrabOrderHallEvent(1))
                        }
                    } else {
                        // A drop or no change just records the new count, so a later rise from
                        // this lower base will alert.
                        grabOrderCount = data.result.subscribeOrders
                    }

                    menuList.forEachIndexed { index, menuItemInfo ->
                        if (menuItemInfo.itemName == getString(R.string.ry_main_menu_grab_order)) {
                            // The badge shows realtime plus subscribed orders, capped at 99. For
                            // example, 60 + 50 shows 99.
                            var count = data.result.realtimeOrders + data.result.subscribeOrders
                            if (count > 99) count = 99

                            menuItemInfo.count = count
                            view.refreshMenuItem(index)
                        }
                    }

                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Fetches the app config. AppConfigCallback handles the reply and receives the showDialog
     * flag.
     */
    fun loadAppConfig(showDialog: Boolean = false) {
        TaxiGetAppConfigProtocol().request(
            BaseJsonRequest(), AppConfigCallback(showDialog, this)
        )
    }

    /**
     * Subscribed-order count from the last poll, used to detect new appointment orders.
     */
    private var grabOrderCount = 0

    /**
     * Delay between grab-hall polls, 30000 ms in the foreground and 60000 ms in the background as
     * set by AppForeOrBackEvent.
     */
    private var pollIntervalMillis = 30000L

    /**
     * Created in onViewCreated and unregistered in onDestroy.
     */
    private var navHelper: NetworkStateMonitor? = null

    /**
     * Uploads app and device versions every 120000 ms (two minutes) and shows the returned order
     * statistics.
     */
    private fun uploadOrderStatistics() {
        handler.removeMessages(MSG_RECORD_DATA)
        handler.sendEmptyMessageDelayed(MSG_RECORD_DATA, 120000)
        val request = OrderStatisticsRequest()
        // Both version strings are sent with a "V" prefix.
        request.deviceVersion = "V" + globalConfig.appInfo.osVersion
        request.appVersion = "V" + globalConfig.appInfo.versionName
        OrderStatisticsProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<OrderStatisticsResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<OrderStatisticsResponse>) {
                    view.showOrderStats(data.result)
                }
            })
    }

    /**
     * Fetches taxi statistics by the loaded driver's certificate. A null result leaves the view
     * unchanged.
     */
    private fun loadTaxiOrderStatistics() {
        val request = TaxiOrderStatisticsRequest()
        request.driverCertificate = driverInfo?.certificate
        TaxiOrderStatisticsProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<TaxiOrderStatisticsResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<TaxiOrderStatisticsResponse>) {
                    if (data.result != null) {
                        view.showTaxiStats(data.result)
                    }
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Does nothing unless logged in. The dialog gets the fixed service number and the QR code from
     * the app config.
     */
    override fun contactCustomerService() {
        if (userInfos.isLogin()) {
            val data = globalConfig.appConfig
            ContactCustomerDialog(activityContext)
                .showContact("96000", data.weComQRCode, R.drawable.ry_main_img_customer)
        }
    }

    /**
     * （进行中订单的）接驾路径规划
     */
    fun calculateDriveRoute(
        startLatitude: Double, startLongitude: Double,
        destinationLatitude: Double, destinationLongitude: Double
    ) {
        // A negative coordinate at either end skips the search. Only negatives are rejected, so
        // 0.0 passes.
        if (startLatitude < 0 || startLongitude < 0
            || destinationLatitude < 0 || destinationLongitude < 0
        ) {
            return
        }

        // The route runs from the driver's position to the pickup point, using the default driving
        // strategy.
        val fromAndTo = RouteSearchV2.FromAndTo(
            LatLonPoint(startLatitude, startLongitude),
            LatLonPoint(destinationLatitude, destinationLongitude)
        )
        val driveRouteQuery = RouteSearchV2.DriveRouteQuery(
            fromAndTo, RouteSearchV2.DrivingStrategy.DEFAULT, null, null, ""
        )

        // The listener in onViewCreated writes any result into commitList at currentIndex,
        // including results from callers outside the mileage chain.
        routeSearch?.calculateDriveRouteAsyn(driveRouteQuery)
    }

    /**
     * One step of the mileage chain: it routes from the current location to the pickup point of
     * the order at currentIndex. An index outside the list ends the chain.
     */
    private fun calculateRouteToPickup() {
        // The bounds check also covers an empty list.
        if (!ListUtils.checkPositionRight(currentIndex, commitList)) return

        val location = LocationHelper.INSTANCE.locationInfo
        var latitude = 0.0
        var longitude = 0.0
        // The last address with driverGoType 0 is used. If no address matches, the destination
        // stays at 0.0, 0.0.
        commitList[currentIndex].addressList.forEach {
            if (it.driverGoType == 0) {
                latitude = it.addrLat
                longitude = it.addrLng
            }
        }
        calculateDriveRoute(location.latitude, location.longitude, latitude, longitude)
    }

    /**
     * Stores the charging session ids for openChargingOrders and shows the charging entry when
     * Count is above 0. An error clears both.
     */
    private fun loadChargingCount() {
        val request = GetCountOfChargingRequest()
        GetCountOfChargingProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<GetCountOfChargingResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<GetCountOfChargingResponse>) {
                    chargingList = data.result.ChargingList
                    view.setChargingVisible(data.result.Count > 0)
                }

                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    chargingList = null
                    view.setChargingVisible(false)
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }

    /**
     * Charging session ids from the last successful load. Null before the first load and after an
     * error.
     */
    private var chargingList: ArrayList<String>? = null

    /**
     * Shows the agreement text for type 3. The agree button is added only when showDialog is true,
     * so the driver can agree only when switching the option on.
     */
    private fun checkBankCardWithdraw(showDialog: Boolean) {
        val request = BankCardWithdrawRequest()
        request.type = 3
        BankCardWithdrawProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<BankCardWithdrawResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<BankCardWithdrawResponse>) {
                    data.result?.let {
                        val dialog = CommonDialog(activityContext)
                        dialog.showWithButtons(
                            it.name, it.content,
                            "返回", if (showDialog) "我同意" else null, true,
                            GrabConfirmListener(showDialog, this@MainPresenter, dialog)
                        )
                    }
                }

                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // If loading the agreement fails while switching on, the dynamic price switch
                    // in the settings dialog is set back to off.
                    if (showDialog) appConfigDialog?.setDynamicPriceChecked(false)
                }
            })
    }

    /**
     * Settings dialog built by initAppConfigDialog. Other code reaches it through this property,
     * for example to uncheck dynamic pricing.
     */
    var appConfigDialog: TaxiSettingDialog? = null

    /** Opens the taxi settings dialog on the config just loaded. */
    fun initAppConfigDialog() {
        // Each call builds a new dialog from globalConfig.appConfig and replaces the reference.
        appConfigDialog = TaxiSettingDialog(activityContext, globalConfig.appConfig)
        appConfigDialog?.showSetting(object : TaxiSettingDialog.TaxiSettingCallback {
            override fun onSettingsSavedOnClose(request: TaxiSaveAppConfigRequest) {
                val response = globalConfig.appConfig
                // Closing with all five settings equal to the saved config dismisses the dialog at
                // once. Any difference asks for confirmation through a dialog with
                // DismissDialogListener.
                if (request.autoGrapOrder == response.autoGrapOrder
                    && request.dynamicPrice == response.dynamicPrice
                    && request.acceptAssignment == response.acceptAssignment
                    && request.appointmentVoiceReminder == response.appointmentVoiceReminder
                    && request.navigationSdk == response.navigationSdk
                ) {
                    appConfigDialog?.dismiss()
                } else {
                    val dialog = CommonDialog(activityContext)
                    dialog.showWithButtons(
                        null, "您的更改还未保存，确定要收起页面吗？",
                        "取消", "确定", false, DismissDialogListener(dialog, this@MainPresenter)
                    )
                }
            }

            override fun onDynamicAdjustmentProtocol(isAccept: Boolean) {
                checkBankCardWithdraw(isAccept)
            }

            // Saving sends the request and dismisses the dialog right away, without waiting for
            // the reply.
            override fun onSettingsSaved(request: TaxiSaveAppConfigRequest) {
                saveAppConfig(request)
                appConfigDialog?.dismiss()
            }
        })
    }

    /**
     * Reports three permission flags as 1 or 0. The overlay flag counts as granted below Android
     * M, where the runtime check does not exist.
     */
    private fun savePermissionLog() {
        val request = SaveAppPermissionLogRequest()
        request.hoverBox =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activityContext)) 0 else 1
        request.locationAuth = if (LocationHelper.isLocationPermissionGranted(activityContext)) 1 else 0
        request.notifyAuth =
            if (NotificationHelper.isNotificationEnabled(activityContext)) 1 else 0
        // UploadPermissionDateCallback handles the reply.
        SaveAppPermissionLogProtocol().request(request, UploadPermissionDateCallback())
    }

    /**
     * Sets the flag for onOverlayPermissionGranted first. Then it either asks the user to grant
     * overlay permission or goes straight to the warm tip.
     */
    private fun checkOverlayPermission() {
        overlayPermissionRequested = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activityContext)) {
            DialogUtils.showTwoButtonAlert(
                "为保证应用在后台能够正常听单，请您前往授权app开启悬浮窗。",
                null, "以后再说", "前往授权", activityContext
            ) { obj, result -> onOverlayPermissionResult(obj, result) }
        } else {
            loadWarmTip()
        }
    }

    private fun onOverlayPermissionResult(obj: Any?, result: Int) {
        if (result == 0) {
            // Result 0 opens the system overlay settings for this package. This needs
            // activityContext to be an Activity, since the cast throws otherwise. Request code 0
            // is used.
            val activity = activityContext as Activity
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            activity.startActivityForResult(intent, 0)
        } else {
            // Declining still proceeds to the warm tip, so going on duty is not blocked by the
            // overlay permission.
            loadWarmTip()
        }
    }

    /**
     * Shows all operation records in one dialog, separated by blank lines. A null or empty list
     * shows nothing.
     */
    private fun showOrderOperateRecords() {
        driverInfo?.orderOperateRecordList?.let {
            if (it.isEmpty()) return
            val buffer = StringBuilder()
            it.forEach { record ->
                buffer.append(record.msg).append("\n\n")
            }
            // The trailing separator is removed: records "a" and "b" build "a\n\nb\n\n", which
            // becomes "a\n\nb".
            if (buffer.length > 2) {
                buffer.delete(buffer.length - 2, buffer.length)
            }
            // The dialog is reused across refreshes. ClearRecordsListener receives the driver info
            // and this presenter.
            if (recordsDialog == null) {
                recordsDialog = CommonDialog(activityContext)
            }
            recordsDialog?.showWithButtons(
                null, buffer.toString(), null, "确定", false,
                ClearRecordsListener(driverInfo!!, this)
            )
        }
    }

    /**
     * Driver tags from loadTagList, used by showBadges.
     */
    private var tagList = ArrayList<TagListByDriverResponse>()

    /**
     * Message codes for the handler jobs. MSG_NEW_ORDER is public; the other four are private.
     */
    companion object {
        private const val MSG_RECORD_DATA = 1
        private const val MSG_REFRESH_MILEAGE = 2
        const val MSG_NEW_ORDER = 3
        private const val MSG_LISTEN_TEST = 4
        private const val MSG_CAPACITY_ASSESSMENT = 5
    }
}
