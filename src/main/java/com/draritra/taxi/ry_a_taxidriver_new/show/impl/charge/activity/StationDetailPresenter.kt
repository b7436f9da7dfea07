/*
 * Presenter for a charging-station detail screen. When the view is created it reads a station id
 * and distance from the launching intent and requests the station detail. The reply is cached and
 * feeds most later view actions: navigation, phone calls, billing rules, pictures and comments.
 * Ground locks follow a chain of requests: list the locks, show them in a dialog, request
 * authorisation for a tapped lock, confirm, then drop it. A scan result from EventBus is checked
 * against this station before a charge order is placed, and each network reply is handled by its
 * own inner callback class that updates the shared fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckQrCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryDropLockRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryGroundLockAuthRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryGroundLocksRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.BillingRules
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckQrCodeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ConnectorInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryGroundLocksResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckQrCodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.QueryDropLockProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.QueryGroundLockAuthProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.QueryGroundLocksProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.QueryStationsDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.ChargeScanHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.LandingLockDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeStationsDetailsNewActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.StationDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.TipView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.BaiduNavActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

import app.mvp.view.HostContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides presenting StationDetailView, it answers the TipView actions, so every override below is
 * a button handler that reads the cached station detail or starts a request.
 */
internal class StationDetailPresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<StationDetailView>(control, view), TipView {

    /**
     * Holds an empty response until StationDetailCallback replaces it, so actions taken before the
     * detail arrives use that object's defaults.
     */
    private var mStationDetail: QueryStationsDetailResponse = QueryStationsDetailResponse()
    private var mStationId: String? = ""
    private var mDistance: String? = ""
    /**
     * Set from the fast connectors when there are any, otherwise from the slow ones; if both are
     * empty it stays null.
     */
    private var mConnectorList: ArrayList<ConnectorInfo>? = null
    /**
     * Created the first time ground locks load and reused afterwards; the lock-auth and drop-lock
     * callbacks hide and show this same instance.
     */
    private var mWeByDialog: LandingLockDialog? = null

    override fun callCustomerService() {
        DensityUtils.dialPhone(context, "96122")
    }

    override fun showGroundLocks() {
        queryGroundLocks()
    }

    override fun openDeviceDetails() {
        context.startActivity(ChargeDeviceDetailsPresenter.createIntent(context, mStationId, -1))
    }

    override fun callStationService() {
        DensityUtils.dialPhone(context, mStationDetail.serviceTel)
    }

    override fun openEnvironment() {
        // With no pictures the button does nothing.
        if (!mStationDetail.pictures.isEmpty()) {
            context.startActivity(ChargeEnvironmentPresenter.createIntent(context, mStationDetail.pictures))
        }
    }

    override fun openWeChatQrCode() {
        context.startActivity(WeChatQRCodeActivity.createIntent(context, 2))
    }

    override fun openComments() {
        // The station code and service id are appended to the base comment URL with '&'.
        AppNavigator.openWebPage(context,
                "${WebUrls.stationCommentUrl}&stationCode=$mStationId&serviceId=${mStationDetail.serviceId}", "无")
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        (context as Activity).intent.run {
            mStationId = getStringExtra("KEY_STATION_ID")
            mDistance = getStringExtra("KEY_DISTANCE")
        }
        queryStationDetail()
    }

    /**
     * In POSTING mode EventBus allows cancelEventDelivery, and priority 100 lets this handler run
     * before lower-priority subscribers, so cancelling keeps them from also handling the same
     * scan.
     */
    @Subscribe(
            threadMode = ThreadMode.POSTING,
            priority = 100
    )
    fun onMessage(event: ScanResultEvent) {
        EventBus.getDefault().cancelEventDelivery(event)
        checkQrCode(event.getResult())
    }

    override fun openBillingRules() {
        view.showBillingRules(mStationDetail.chargeBusinessPolicies)
    }

    private fun queryGroundLocks() {
        // The station id is set only when one is present; otherwise the request keeps its own
        // default.
        val request = QueryGroundLocksRequest().apply {
            mStationId?.let { stationId = it }
        }
        QueryGroundLocksProtocol().request(request, GroundLocksCallback())
    }

    private fun queryGroundLockAuth(lockNum: String) {
        // Only the station id is sent. The lock number travels in LockAuthCallback so it can be
        // used once authorisation comes back.
        val request = QueryGroundLockAuthRequest().apply { mStationId?.let { stationId = it } }
        QueryGroundLockAuthProtocol().request(request, LockAuthCallback(lockNum))
    }

    /**
     * Sorts the rules in place and flags where each group starts. The sort key is start time, then
     * group key, then equipment model in the order listed in the map.
     */
    private fun groupBillingRules(rules: ArrayList<BillingRules>) {
        if (rules.isEmpty()) {
            return
        }
        val equipmentPriority = mapOf("超充" to 0, "快充" to 1, "慢充" to 2)
        // unknown equipment models sort after the known ones
        val comparator = compareBy<BillingRules>({ it.startTime }, { it.groupKey },
                { equipmentPriority[it.equipmentModel] ?: 3 })
        // After sorting, a rule gets isShowTime only when its group key differs from the rule
        // before it. Keys A, A, B give true, false, true.
        var lastGroupKey: String? = null
        rules.sortedWith(comparator).onEach {
            val currentKey = it.groupKey
            it.isShowTime = currentKey != lastGroupKey
            lastGroupKey = currentKey
        }.run {
            // sortedWith returned a new list, so clearing the original does not touch the sorted
            // copy. Writing it back lets later readers of the same list, such as openBillingRules,
            // see the sorted and flagged order.
            rules.clear()
            rules.addAll(this)
        }
    }

    private fun checkQrCode(qrCodeContent: String) {
        val request = CheckQrCodeRequest().apply {
            this.qrCodeContent = qrCodeContent
            stationId = mStationId
            stationLat = mStationDetail.stationLat
            stationLng = mStationDetail.stationLng
        }
        CheckQrCodeProtocol().request(request, CheckQrCodeCallback(qrCodeContent))
    }

    private fun queryStationDetail() {
        val request = QueryStationsDetailRequest().apply { stationId = mStationId!! }
        QueryStationsDetailProtocol().request(request, StationDetailCallback())
    }

    private fun queryDropLock(lockNum: String) {
        val request = QueryDropLockRequest().apply { this.lockNum = lockNum }
        mStationId?.let { request.stationId = it }
        QueryDropLockProtocol().request(request, DropLockCallback())
    }

    override fun startNavigation() {
        // The route runs from the driver's current location to the cached station coordinates, and
        // both nodes use the address or station name as their label.
        val startNode = LocationHelper.getLocationInfo().run {
            BNRoutePlanNode.Builder().latitude(latitude).longitude(longitude)
                    .name(addressName).description(addressName).build()
        }
        val endNode = mStationDetail.run {
            BNRoutePlanNode.Builder().latitude(stationLat).longitude(stationLng)
                    .name(stationName).description(stationName).build()
        }
        val nodes = ArrayList<BNRoutePlanNode>().apply { add(startNode) }.apply { add(endNode) }
        // Because the handler is bound to the main looper, its callbacks can show toasts and start
        // activities. Message 1000 shows a planning toast, 1003 shows a failure toast, 8000 opens
        // BaiduNavActivity, and any other code is ignored.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(nodes, 1,
                null, object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1000 -> ToastUtils.toast("正在规划路线，请耐心等待进入导航")
                    1003 -> ToastUtils.toast("规划路线失败，请重试")
                    8000 -> context.startActivity(BaiduNavActivity.createIntent(context))
                    else -> {
                    }
                }
            }
        })
    }

    override fun openStationInfo() {
        view.showStationDetail(mStationDetail)
    }

    /**
     * Keeps the response whose list the dialog is showing, so a tapped position indexes that same
     * list.
     */
    private inner class LockItemClickListener(private val response: BaseJsonResponse<QueryGroundLocksResponse>) : LandingLockDialog.LandingLockCallback {

        override fun onRefresh() {
            queryGroundLocks()
        }

        override fun onItemClick(pos: Int) {
            val lock = response.result.groundLockList[pos]
            // Only a lock whose status is 1 moves on to authorisation; taps on any other lock are
            // ignored.
            if (lock.lockStatus != 1) {
                return
            }
            // 可以请求降锁授权
            queryGroundLockAuth(response.result.groundLockList[pos].lockNum)
        }
    }

    private inner class GroundLocksCallback : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<QueryGroundLocksResponse>>() {

        override fun onSuccess(response: BaseJsonResponse<QueryGroundLocksResponse>) {
            // One dialog per presenter. Later lock responses refresh its contents and its
            // callback.
            if (mWeByDialog == null) {
                mWeByDialog = LandingLockDialog(context)
            }
            // The click listener is replaced on every response, so positions from the dialog
            // always refer to the latest lock list.
            mWeByDialog?.setCallback(LockItemClickListener(response))

            mWeByDialog?.updateLocks(response.result.groundLockList, response.result.idleTotal, response.result.total)
        }
    }

    private inner class LockAuthCallback(private val mLockNum: String) : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<Boolean?>>() {

        override fun onSuccess(response: BaseJsonResponse<Boolean?>) {
            // 授权通过
            if (response.result!!) {
                // The lock dialog is hidden while the confirm alert is up. It is shown again
                // whichever button is pressed, and only button 0 sends the drop request.
                mWeByDialog?.dismiss()
                DialogUtils.showTwoButtonAlert("提示", "确定降下【$mLockNum】地锁", null, null, context) { _, which ->
                    if (which == 0) {
                        queryDropLock(mLockNum)
                    }
                    mWeByDialog?.show()
                }
            } else {
                // A denied authorisation only shows the server's detail message; the dialog stays
                // as it is.
                ToastUtils.toast(response.getDetailMessage())
            }
        }
    }

    private inner class CheckQrCodeCallback(private val qrCodeContent: String) : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<CheckQrCodeResponse?>>() {

        override fun onSuccess(response: BaseJsonResponse<CheckQrCodeResponse?>) {
            // A check result of 1 hands the original scanned text and the station id to
            // ChargeScanHelper to place the order. Any other result shows the server message.
            if (response.result!!.CheckResult == 1) {
                ChargeScanHelper(context).placeChargeOrder(qrCodeContent, mStationId)
            } else {
                ToastUtils.toast(response.message)
            }
        }
    }

    private inner class DropLockCallback : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<Boolean?>>() {

        override fun onSuccess(response: BaseJsonResponse<Boolean?>) {
            // The message is shown whatever the outcome, and the lock dialog closes only when the
            // drop succeeded.
            ToastUtils.toast(response.getDetailMessage())
            if (response.result!!) {
                mWeByDialog?.dismiss()
            }
        }
    }

    private inner class StationDetailCallback : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<QueryStationsDetailResponse>>() {

        override fun onSuccess(response: BaseJsonResponse<QueryStationsDetailResponse>) {
            // The whole cached detail is replaced, then the distance passed in the intent
            // overwrites the one in the response when present.
            mStationDetail = response.result
            mDistance?.let { mStationDetail.distance = it }
            if (!NullPointUtils.isEmpty(mStationDetail.fastConnectorinfos)) {
                mConnectorList = mStationDetail.fastConnectorinfos
            } else {
                if (!NullPointUtils.isEmpty(mStationDetail.slowConnectorinfos)) {
                    mConnectorList = mStationDetail.slowConnectorinfos
                }
            }

            // The rules are grouped before the view is told, so the first display already has the
            // sorted order and isShowTime flags.
            groupBillingRules(mStationDetail.chargeBusinessPolicies)
            view.showStationInfo(mStationDetail)
        }
    }

    companion object StationDetailIntents {
        /**
         * Starts ChargeStationsDetailsNewActivity with the two extras that onViewCreated reads
         * back. A null id or distance is stored as-is.
         */
        fun createIntent(context: Context?, stationId: String?, distance: String?): Intent {
            return Intent(context, ChargeStationsDetailsNewActivity::class.java).apply {
                putExtra("KEY_STATION_ID", stationId)
                putExtra("KEY_DISTANCE", distance)
            }
        }
    }
}
