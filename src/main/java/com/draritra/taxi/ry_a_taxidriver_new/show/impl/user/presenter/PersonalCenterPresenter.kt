/*
 * Drives the driver's personal center screen. On creation it shows the logged-in user, asks the
 * server about emergency contacts, and reads the app config and driver info cached in globalConfig
 * to choose which entries the view shows. For drivers whose driverType is 2 it also loads the tag
 * list that showBadges displays, and it sets hasMultipleDriverTypes, which onResume uses with
 * driverInfo to decide whether to refetch driver info. Several handlers start web pages whose URLs
 * carry the user's authorization and mobile as query parameters. onRegisterStatusClick picks the
 * registration step to open from onlineRegisterStatus.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetEmergencyContactRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetICBCRegisterUrlRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiGetAppConfigResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetEmergencyContactProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetICBCRegisterUrlProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TagListByDriverProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.DriverBadgesDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RegisterFailureDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RepairPointDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeBillPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.OrderListActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.ContractNavigator
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverCardPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverInfoNavigator
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.HoldingIdCardPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardBackPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardFrontPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.QualificationPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.RegisterResultPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AboutUsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.PersonalCenterActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DriverTagView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.UserProfileView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter.ChooseIdentityPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.WashCarListActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

class PersonalCenterPresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : PermissionPresenter<DriverTagView>(control, view), UserProfileView {

    /**
     * Replaced by each successful requestTagList. That request is made only for driverType 2, so
     * for other drivers this stays empty.
     */
    private var tagList: ArrayList<TagListByDriverResponse> = ArrayList()
    /**
     * Set from the globalConfig copy in onViewCreated and replaced by requestDriverInfo. While it
     * is null, onRegisterStatusClick does nothing and onResume makes no request.
     */
    private var driverInfo: GetDriverInfoResponse? = null
    /**
     * Read once in onViewCreated. requestIcbcRegister sends its outVendorId when it is present.
     */
    private var appConfig: TaxiGetAppConfigResponse? = null

    // 当前用户是否有多个司机类型
    private var hasMultipleDriverTypes = false

    override fun onViewCreated(state: Bundle?, control: View?) {
        super.onViewCreated(state, control)
        if (userInfo.isLogin) {
            view.showUser(userInfo.currentUser)
            requestEmergencyContact()
            appConfig = globalConfig.appConfig
            // The account opening entry is shown only when outVendorId is non-empty. A null
            // appConfig makes the safe call yield null, so the entry is hidden.
            if (!NullPointUtils.isEmpty(appConfig?.outVendorId)) {
                view.setAccountOpeningVisible(true)
            } else {
                view.setAccountOpeningVisible(false)
            }
            driverInfo = globalConfig.driverInfo
            if (driverInfo != null && driverInfo?.driverType == 2) {
                // True only when driverTypeList has more than one entry. For example, two types
                // give true, which hides the register entry and stops the refresh in onResume.
                // This is the only place it is set, so for other driver types it stays false.
                hasMultipleDriverTypes = !NullPointUtils.isEmpty(userInfo.currentUser.driverTypeList)
                        && userInfo.currentUser.driverTypeList.size > 1
                // The register entry shows only for jobStatus "2" with a single driver type.
                view.setRegisterOnlineDriverVisible(driverInfo?.jobStatus == "2" && !hasMultipleDriverTypes)
                requestTagList()
            }
        } else {
            // A user who is not logged in gets no data loaded. finishPage is called instead.
            finishPage()
        }
    }

    override fun onSwitchBusiness() {
        // The stored work status is compared as a string.
        val workStatus =
            sharePreference.get(R.string.ry_sp_user_work_status, "") as String
        // Only the values "0" and "1" block the switch. Any other stored value opens the identity
        // chooser instead of showing a toast.
        if (workStatus != "0" && workStatus != "1") {
            context.startActivity(ChooseIdentityPresenter.createIntent(context))
            return
        }
        // The blocking message depends on driverType: type 2 gets one text and every other type
        // gets the other.
        if (userInfo.currentUser.driverType == 2) {
            ToastUtils.toast("请先收车，再切换业务")
        } else {
            ToastUtils.toast("请先下班，再切换业务")
        }
    }

    override fun openMyAccount() {
        context.startActivity(MyAccountPresenter.createIntent(context))
    }

    override fun openPowerRecharge() {
        // The parameters begin with "&", so powerRechargeUrl is expected to contain its own query
        // string.
        val url = WebUrls.powerRechargeUrl + "&token=" +
                userInfo.currentUser.authorization +
                "&phone=" + userInfo.currentUser.mobile

        context.startActivity(
            WebPresenter.createUrlIntent(context, url)
        )
    }

    override fun openAccount() {
        context.startActivity(AccountPresenter.createIntent(context))
    }

    override fun requestIcbcRegister() {
        val request = GetICBCRegisterUrlRequest()
        // Without appConfig the request is sent with outVendorId unset. GetIcbcRegisterUrlCallback
        // then opens whatever URL comes back.
        if (appConfig != null) {
            request.outVendorId = appConfig!!.outVendorId
        }
        GetICBCRegisterUrlProtocol().request(request, GetIcbcRegisterUrlCallback())
    }

    override fun openWalletBills() {
        context.startActivity(WalletBillsPresenter.createIntent(context))
    }

    override fun openLogisticsAddress() {
        // The title is the literal "无", and the page gets the same token and phone parameters as
        // the power recharge page.
        context.startActivity(
            WebPresenter.createTitledIntent(
                context,
                "无", WebUrls.logisticsAddressUrl +
                        "&token=" + userInfo.currentUser.authorization +
                        "&phone=" + userInfo.currentUser.mobile
            )
        )
    }

    override fun openSmartTour() {
        val info = driverInfo
        var plateNo = ""
        // The plate is taken only when driverInfo, its carResponse and fullPlateNo are all
        // present. Otherwise plateNo stays empty and the check below shows a toast instead of
        // opening the page.
        if (info != null && !NullPointUtils.isEmpty(
                info.carResponse,
                info.carResponse?.fullPlateNo
            )
        ) {
            plateNo = info.carResponse?.fullPlateNo ?: plateNo
        }
        if (NullPointUtils.isEmpty(plateNo)) {
            ToastUtils.toast("请先绑定车辆")
            return
        }
        // Unlike the other web pages, this one gets plateNo instead of the phone number.
        val url = WebUrls.smartTourUrl + "&token=" + userInfo.currentUser.authorization +
                "&plateNo=" + plateNo
        context.startActivity(
            WebPresenter.createTitledIntent(
                context,
                getResourceString(R.string.ry_user_smart_tour_hint), url
            )
        )
    }

    override fun openOnlineCarBill() {
        context.startActivity(OnlineCarBillPresenter.createIntent(context))
    }

    override fun openOilStations() {
        openWebPage("/web/energy/AuthorDriver?view=OilStationList")
    }

    // 打开网页
    private fun openWebPage(webUrl: String?) {
        // When the user is not logged in, the login screen is started and then finishPage runs, and
        // the page is not opened.
        if (!userInfo.isLogin) {
            context.startActivity(LoginPresenter.buildLoginIntent(context))
            finishPage()
            return
        }
        // The parameters start with "&", so webUrl must already contain "?". The oil station path
        // does. The result is appended to the API base URL.
        val url =
            webUrl + "&token=" + userInfo.currentUser.authorization + "&phone=" + userInfo.currentUser.mobile + "&color=FE3E36&appid=YOUR_WECHAT_APP_ID&useScope=2"
        context.startActivity(
            WebPresenter.createUrlIntent(
                context, globalConfigData.baseUrl + url
            )
        )
    }

    override fun openOrderList() {
        context.startActivity(OrderListActivity.newIntent(context))
    }

    override fun openDetectionEntry() {
        context.startActivity(DetectionEntryPresenter.createDetectionHomeIntent(context))
    }

    override fun openSecurityCenter() {
        context.startActivity(SecurityCenterPresenter.createIntent(context))
    }

    override fun openWxService() {
        // AppRegistry.isReady() selects one of two fixed service addresses. The page is opened
        // with a null title.
        var url: String?
        if (AppRegistry.isReady()) {
            url = "http://test.service.example/h5/index.html#/pages/index/appser?"
        } else {
            url = "https://service.example/h5/index.html#/pages/index/appser?"
        }
        context.startActivity(WebPresenter.createTitledIntent(context, null, url))
    }

    override fun openWashCarList() {
        context.startActivity(WashCarListActivity.createIntent(context))
    }

    override fun openBlackPoints() {
        context.startActivity(BlackPointPresenter.newIntent(context))
    }

    override fun showRepairPoints() {
        RepairPointDialog(context).showDialog()
    }

    override fun openCustomerService() {
        // The path is appended to globalConfigData.baseUrl, and the current driverType goes in the
        // query.
        context.startActivity(
            WebPresenter.createTitledIntent(
                context, getResourceString(R.string.ry_user_customer_hint),
                globalConfigData.baseUrl + "/saas/html/CustomerService?driverType=" + userInfo.currentUser.driverType
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The profile is refreshed on resume only when the tag switch could be shown checked:
        // driverType 2, jobStatus "2", a single driver type, and registration status other than 1.
        // The result replaces driverInfo, the global copy, and the saved work status and car pool
        // number.
        if (driverInfo != null
            && driverInfo?.driverType == 2
            && driverInfo?.jobStatus == "2"
            && !hasMultipleDriverTypes
            && driverInfo?.onlineRegisterStatus != 1
        ) {
            // The result updates driverInfo but calls no view method. A changed status only
            // affects later clicks and later resumes.
            requestDriverInfo()
        }
    }

    // 打开听车测试页面
    override fun openListenTesting() {
        context.startActivity(ListenTestingPresenter.createListenTestingIntent(context))
    }

    override fun showBadges() {
        // No dialog appears before requestTagList succeeds, and none appears for drivers who never
        // load tags.
        if (tagList.isNotEmpty()) {
            DriverBadgesDialog(context).showBadges(tagList)
        }
    }

    override fun openChargeScan() {
        context.startActivity(ChargeScanPresenter.createIntent(context, ""))
    }

    // 打开充电账单界面
    override fun openChargeBill() {
        context.startActivity(ChargeBillPresenter.createIntent(context))
    }

    // 跳转到 关于我们 页面
    override fun openAboutUs() {
        context.startActivity(AboutUsActivity.newIntent(context))
    }

    // 点击注册状态处理逻辑
    override fun onRegisterStatusClick() {
        // Nothing happens when driverInfo is null or when the status has no branch below, for
        // example 0 or 2.
        driverInfo?.let { info ->
            when (info.onlineRegisterStatus) {
                // Statuses 3 and -2 both reopen the driver info screen with flags true and false.
                3, -2 -> {
                    context.startActivity(
                        DriverInfoNavigator.createIntentWithFlags(context, true, false)
                    )
                }
                // 审核已通过，需重新登录
                1 -> {
                    // The tapped position goes to onLogoutConfirmed, which logs out only for the
                    // first button.
                    DialogUtils.showTwoButtonAlert(
                        "审核已通过，请重新登录", null, null, null, context)
                    { item, position -> onLogoutConfirmed(item, position) }
                }
                -1 -> {
                    // Status -1 opens the registration result screen with its to-main flag set.
                    context.startActivity(
                        RegisterResultPresenter.createIntentWithToMain(context, true)
                    )
                }
                // 审核未通过，提示原因
                10 -> {
                    // The dialog shows auditFailMsg with a "返回" button. Its confirm path opens
                    // driver info and then finishes this page.
                    RegisterFailureDialog(context).apply {
                        setCallback(object : RegisterFailureDialog.FailureCallback {
                            override fun onConfirm() {
                                // 跳转到资料认证页面
                                this@PersonalCenterPresenter.context.startActivity(
                                    DriverInfoNavigator.createIntentWithFlags(
                                        this@PersonalCenterPresenter.context, true, false))
                                // finishPage runs right after the driver info screen is started
                                // from the failure dialog.
                                finishPage()
                            }
                        })
                    }.showMessage(info.auditFailMsg, "返回")
                }
                // Statuses 4 to 9 each open one registration step in order: ID card front, ID card
                // back, holding the ID card, driver card, qualification, and contract. Each is
                // opened with both flags false.
                4 -> {
                    context.startActivity(
                        IdCardFrontPresenter.createIntentWithFlags(context, false, false)
                    )
                }
                5 -> {
                    context.startActivity(
                        IdCardBackPresenter.createIntentWithFlags(context, false, false)
                    )
                }
                6 -> {
                    context.startActivity(
                        HoldingIdCardPresenter.createIntentWithFlags(context, false, false)
                    )
                }
                7 -> {
                    context.startActivity(
                        DriverCardPresenter.createIntentWithFlags(context, false, false)
                    )
                }
                8 -> {
                    context.startActivity(
                        QualificationPresenter.createIntentWithFlags(context, false, false)
                    )
                }
                9 -> {
                    context.startActivity(
                        ContractNavigator.createIntentWithFlags(context, false, false)
                    )
                }
            }
        }
    }

    /**
     * Position 0 posts a LogoutEvent on the default EventBus, and the screen reacts through its
     * subscribers. Any other position is ignored.
     */
    private fun onLogoutConfirmed(item: Any?, position: Int) {
        if (position == 0) {
            EventBus.getDefault().post(LogoutEvent())
        }
    }

    private fun requestEmergencyContact() {
        val request = GetEmergencyContactRequest()
        // If the user is not logged in, userAccount stays unset. onViewCreated only calls this
        // after the login check.
        if (userInfo.isLogin) {
            request.userAccount = userInfo.currentUser.mobile
        }
        GetEmergencyContactProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<*>>() {
                override fun onSuccess(data: BaseJsonResponse<*>) {
                    // The settings entry is shown only when the returned count is zero or less,
                    // that is, when no contact is reported.
                    view.setSettingVisible(data.count <= 0)
                }
            }
        )
    }

    /**
     * 请求司机信息
     */
    private fun requestDriverInfo() {
        val request = GetDriverInfoRequest()
        GetDriverInfoProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<GetDriverInfoResponse>) {
                    // An empty result leaves driverInfo, the global copy and the saved values
                    // unchanged.
                    if (NullPointUtils.isEmpty(data.result)) {
                        return
                    }
                    driverInfo = data.result
                    globalConfig.setDriverInfo(data.result)
                    // onSwitchBusiness reads this saved workStatus to decide whether switching is
                    // allowed.
                    sharePreference.put(R.string.ry_sp_user_work_status, data.result?.workStatus)
                    sharePreference.put(R.string.ry_sp_current_car_pool_no, data.result?.carPoolNo)
                }
            }
        )
    }

    /**
     * 请求获取标签列表
     */
    private fun requestTagList() {
        TagListByDriverProtocol().request(
            BaseJsonRequest(),
            object : ProtocolCallback<BaseJsonResponse<ArrayList<TagListByDriverResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<TagListByDriverResponse>>) {
                    // A null result becomes an empty list, so showBadges shows no dialog.
                    tagList = data.result ?: ArrayList()
                    // tagList and the view get the same non-null list, or separate empty lists
                    // when the result is null.
                    view.showTagList(data.result ?: ArrayList())
                }
            }
        )
    }

    /**
     * 获取 ICBC 注册链接后打开
     */
    inner class GetIcbcRegisterUrlCallback :
        LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<String>>() {
        override fun onSuccess(data: BaseJsonResponse<String>) {
            // The returned string is handed to DensityUtils.openBrowser as the page to open. The
            // loading behaviour comes from LoadingProtocolCallback.
            DensityUtils.openBrowser(context, data.result)
        }
    }

    //==============================================================================================
    // 静态方法
    companion object {
        val NAVIGATOR: Launcher = Launcher()

        /**
         * The intent carries no extras. This screen reads all its data from userInfo and
         * globalConfig.
         */
        class Launcher {
            fun createIntent(context: Context): Intent {
                return Intent(context, PersonalCenterActivity::class.java)
            }
        }
    }
}
