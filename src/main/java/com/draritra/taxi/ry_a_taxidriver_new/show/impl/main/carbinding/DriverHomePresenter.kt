/*
 * Drives the driver home screen and shares its state through the fields below. On creation it
 * builds the menu once and shows the driver type and the current address. Every resume fetches
 * driver info, order statistics and the charging count again, and each response updates the view.
 * The cached driver info decides `onDuty`, which controls the duty toggle, the retry, and car
 * binding. Taps from the view either change duty through `AtWorkProtocol` and then reload driver
 * info, or start other pages.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetCountOfChargingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetCountOfChargingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.OrderStatisticsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AtWorkRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetCountOfChargingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.OrderStatisticsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AtWorkProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.BaiduMapUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeChargingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.DriverInfoView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MainActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.UpdateDoingOrderNumberEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.UpdateEnableOrderNumberEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.menu.OutsideMenuFactory
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ListenTestingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.TaxiMessageCenterPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.WalletBillsPresenter
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter of the driver home page (MainActivity / MainView): loads the driver, the bound car,
 * the order statistics, the charging orders and the menu, and turns the page's taps into duty
 * changes or into the pages they open. The companion `launcher` builds the intent that opens the
 * home page from anywhere in the app.
 */
class DriverHomePresenter(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<DriverInfoView>(control, view), MainActionView {

    /**
     * Null until the first successful `loadDriverInfo`. While it is null, `onDuty` is false and
     * `switchWorkStatus` stops with a toast.
     */
    private var driverInfo: GetDriverInfoResponse? = null
    /**
     * Entries from the last charging-count response. While null, `openChargingOrders` does
     * nothing.
     */
    private var chargingList: ArrayList<String>? = null
    /**
     * Assigned in `onViewCreated`. A menu tap before that would throw
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var menuList: ArrayList<MenuItemInfo>

    /** Work status "0" (listening) or "1" (in a trip) counts as on duty. */
    private val onDuty: Boolean
        get() = "0" == driverInfo?.workStatus || "1" == driverInfo?.workStatus

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        BaiduMapUtils.initBaiduMap()
        // The same list is shown and then indexed by `onMenuItemClick`, so tap positions match
        // list positions.
        menuList = OutsideMenuFactory.buildMainMenu(activityContext)
        view.showMenuList(menuList)
        // Starts from the stored user's type. `selectDriverTypeTab` replaces it later.
        view.showDriverType(userInfos.currentUser.driverType)
        showAddress()
    }

    override fun onResume() {
        super.onResume()
        // All three requests run on every resume, so changes made on other pages show on return.
        // Only this one keeps the loading indicator; the other two override `shouldShowLoading` to
        // return false.
        loadDriverInfo()
        loadOrderStatistics()
        loadChargingCount()
    }

    override fun onMessage(event: LocationResultEvent) {
        // A new location result redraws the address line from `LocationHelper`'s latest info.
        showAddress()
    }

    /** The order tabs report their counts for the tab titles. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: UpdateDoingOrderNumberEvent) = view.showDoingOrderCount(event.count)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: UpdateEnableOrderNumberEvent) = view.showEnableOrderCount(event.count)

    private fun showAddress() {
        val locationInfo = LocationHelper.getLocationInfo()
        // A negative coordinate counts as a failed fix. For example, latitude -1 shows the failure
        // text instead of an address.
        if (locationInfo.latitude < 0 || locationInfo.longitude < 0) {
            view.showAddress("定位失败，请刷新重新获取")
        } else {
            // A fix without an address name shows an empty line.
            view.showAddress(locationInfo.addressName ?: "")
        }
    }

    private fun loadDriverInfo() {
        GetDriverInfoProtocol().request(GetDriverInfoRequest(),
            object : LoadingProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<GetDriverInfoResponse>) {
                    // A null result leaves `onDuty` false and `carResponse` null, so the page
                    // shows no car and offers 出车.
                    driverInfo = data.result
                    // The info is published to `globalConfig`, and the work status is saved to
                    // preferences, so other code can read them without this presenter.
                    globalConfig.driverInfo = driverInfo
                    AppRegistry.getPreferences().put(com.briroria.ruyuetripdriver.R.string.ry_sp_user_work_status, driverInfo?.workStatus)
                    view.showDriverInfo(userInfos.currentUser, driverInfo)
                    // boundState 0 means no car is bound.
                    view.showCarList(if (driverInfo?.boundState == 0) null else driverInfo?.carResponse)
                    // For example, workStatus "1" shows the list and the label 收车. Any other
                    // value, or null, hides the list and shows 出车.
                    view.setListeningListVisible(onDuty)
                    view.setListenText(if (onDuty) "收车" else "出车")
                }
            })
    }

    private fun loadOrderStatistics() {
        OrderStatisticsProtocol().request(OrderStatisticsRequest(),
            object : LoadingProtocolCallback<BaseJsonResponse<OrderStatisticsResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<OrderStatisticsResponse>) {
                    // A null result keeps whatever statistics were shown before.
                    data.result?.let { view.showOrderStatistics(it) }
                }

                override fun shouldShowLoading(): Boolean = false
            })
    }

    private fun loadChargingCount() {
        GetCountOfChargingProtocol().request(GetCountOfChargingRequest(),
            object : LoadingProtocolCallback<BaseJsonResponse<GetCountOfChargingResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<GetCountOfChargingResponse>) {
                    chargingList = data.result?.ChargingList
                    // A null `Count` counts as 0 and hides the entry. The list saved above is what
                    // `openChargingOrders` uses.
                    view.setChargingVisible((data.result?.Count ?: 0) > 0)
                }

                override fun shouldShowLoading(): Boolean = false
            })
    }

    /** Going on duty needs a bound car; type 1 goes off duty, type 0 goes on duty. */
    private fun switchWorkStatus() {
        // Copied into a local `val` so the null check smart-casts; the mutable property would not.
        val info = driverInfo
        if (info == null) {
            ToastUtils.toast("司机信息错误，请联系客服")
            return
        }
        // Only going on duty needs a bound car. Going off duty is allowed even without one.
        if (!onDuty && info.boundState == 0) {
            ToastUtils.toastInCenter("车辆未绑定")
            return
        }
        val request = AtWorkRequest()
        // For example, on duty sends type 1 (off duty), and off duty sends type 0 (on duty).
        request.type = if (onDuty) 1 else 0
        AtWorkProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
                // The status is not flipped locally. Driver info is fetched again, so the label
                // and `onDuty` follow the server.
                loadDriverInfo()
            }
        })
    }

    /** 出车 / 收车 */
    override fun toggleWorkStatus() = switchWorkStatus()

    /** 充电中订单: one order opens it, several open the list */
    override fun openChargingOrders() {
        val list = chargingList ?: return
        // Two or more entries open the scan page with "1". Exactly one opens that entry's charging
        // page. An empty list opens nothing.
        if (list.size > 1) {
            activityContext.startActivity(ChargeScanPresenter.createIntent(activityContext, "1"))
        } else if (list.size == 1) {
            activityContext.startActivity(ChargeChargingPresenter.createIntent(activityContext, list[0]))
        }
    }

    /** 流水明细 */
    override fun openFlowDetails() {
        activityContext.startActivity(FlowDetailsPresenter.createIntent(activityContext))
    }

    /** 网约车 / 出租车 tab: 0 online car, 1 taxi */
    override fun selectDriverTypeTab(index: Int) {
        // Tab 1 maps to driver type 2, the same type `getMainIntent` treats as taxi. Any other
        // index maps to 0. Statistics are then reloaded.
        view.showDriverType(if (index == 1) 2 else 0)
        loadOrderStatistics()
    }

    /** 在线时长 */
    override fun openOnlineTime() {
        activityContext.startActivity(OnlineTimePresenter.newIntent(activityContext))
    }

    /** 个人中心 */
    override fun openPersonalCenter() {
        activityContext.startActivity(PersonalCenterPresenter.NAVIGATOR.createIntent(activityContext))
    }

    /** The home page is never finished by back: the task goes to the background. */
    override fun onBackPressed() {
        (activityContext as? Activity)?.moveTaskToBack(true)
    }

    /** Back from the overlay-permission settings with the permission granted: retry going on duty. */
    override fun retryGoOnDuty() {
        // Only retries when off duty, so a retry never switches an on-duty driver off.
        if (!onDuty) switchWorkStatus()
    }

    /** 绑定 / 解绑车辆, not while on duty */
    override fun openCarBinding() {
        // Uses the cached info. If it has not loaded, `onDuty` is false and `CarBindingPresenter`
        // receives null.
        if (onDuty) {
            ToastUtils.toastInCenter("正在上班")
        } else {
            activityContext.startActivity(CarBindingPresenter.createIntent(activityContext, driverInfo))
        }
    }

    /** Menu items are matched by their display name. */
    override fun onMenuItemClick(index: Int) {
        // Indexes outside the menu list are ignored.
        if (index < 0 || index >= menuList.size) return
        // Items are compared with string resources. An item whose name matches none of the three
        // does nothing. Renaming a resource or a factory item breaks the match.
        when (menuList[index].itemName) {
            getString(com.briroria.ruyuetripdriver.R.string.ry_main_menu_wallet) ->
                activityContext.startActivity(WalletBillsPresenter.createIntent(activityContext))
            getString(com.briroria.ruyuetripdriver.R.string.ry_main_menu_charge) ->
                activityContext.startActivity(ChargeScanPresenter.createIntent(activityContext))
            getString(com.briroria.ruyuetripdriver.R.string.ry_main_menu_listen_testing) ->
                activityContext.startActivity(ListenTestingPresenter.createListenTestingIntent(activityContext))
        }
    }

    /** 重新定位 */
    override fun relocate() {
        // This placeholder stays until the next `LocationResultEvent` calls `showAddress`.
        view.showAddress("正在获取定位...")
        LocationHelper.startLocation()
    }

    /** 消息中心 */
    override fun openMessageCenter() {
        activityContext.startActivity(TaxiMessageCenterPresenter.createIntent(activityContext))
    }

    /** Closes the listening list. */
    override fun closeListeningList() {
        view.setListeningListVisible(false)
    }

    /** 司机二维码 */
    override fun openDriverQrCode() {
        activityContext.startActivity(WeChatQRCodeActivity.createIntent(activityContext, 0))
    }

    /** 听单测试 */
    override fun openListenTesting() {
        activityContext.startActivity(ListenTestingPresenter.createListenTestingIntent(activityContext))
    }

    /** The intent of the home page, as the pages that go back home after a trip or a duty change name it. */
    object AtWorkCallback {
        /**
         * Returns exactly what `launcher.createIntent` returns.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = getMainIntent(context)
    }

    companion object launcher {
        /** The intent that opens the driver home page. */
        @JvmStatic
        fun createIntent(context: Context): Intent = getMainIntent(context)

        /** Opens the driver home on top of a cleared back stack above it: the taxi home for a taxi driver (type 2). */
        @JvmStatic
        fun getMainIntent(context: Context): Intent {
            // With no stored user the result is not taxi, so `MainActivity` opens.
            val taxi = AppRegistry.getConfig().getUserManager().getUser()?.driverType == 2
            val intent = Intent(context, if (taxi) MainTaxiActivity::class.java else MainActivity::class.java)
            // If a home activity is already in the task, the activities above it are finished and
            // that instance is reused instead of a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starting an activity from a non-Activity context, such as a service or the
            // application, needs `FLAG_ACTIVITY_NEW_TASK`.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        /** With clearTask the home page starts a fresh task (after the driver type changed). */
        @JvmStatic
        fun createIntentWithFlag(context: Context, clearTask: Boolean): Intent {
            val intent = getMainIntent(context)
            // `CLEAR_TASK` only works together with `NEW_TASK`. It empties the whole task, so the
            // home page becomes its root.
            if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }
    }
}
