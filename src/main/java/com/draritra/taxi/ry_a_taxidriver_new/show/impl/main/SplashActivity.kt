/*
 * Runs the launch screen that first checks whether the user has accepted the privacy agreement,
 * stored as a boolean preference. If so, it starts location, the update check and one-tap
 * pre-login at once. Otherwise it loads the cached agreement list, requests a fresh one and shows
 * AgreementDialog; accepting it saves the consent flag, initialises the map, pay, share, analytics
 * and push SDKs, then follows the same path. Every update-check outcome except a forced update
 * schedules result() two seconds later and, for a logged-in user, fires a silent login that saves
 * the returned user. result() picks the next screen from the stored user, and the paused and
 * jumpPending fields hold the jump back while the activity is not in the foreground.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.app.Application
import android.os.Bundle
import android.os.Handler
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AgreementListMsgRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.LoginRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AgreementListMsgResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AgreementListMsgProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.SilentLoginProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.AnalyticsHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.FaceAuthNavigator
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.push.PushInitializer
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AgreementDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.MainPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.LoginPresenter
import com.briroria.draritra.coach.client.lib3rd_map.IMap
import com.briroria.draritra.coach.client.lib3rd_map.bean.MapMsg
import app.pay.PayChannel
import app.pay.model.PayMsg
import com.briroria.draritra.coach.client.lib3rd_share.ShareUtils
import com.briroria.draritra.coach.client.lib3rd_share.bean.ShareMsg
import com.briroria.draritra.coach.client.lib3rd_update.IUpdate
import com.briroria.draritra.coach.client.lib3rd_update.IUpdateCallback
import com.briroria.draritra.coach.client.lib3rd_update.UpdateUtils
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 启动页
 */
class SplashActivity : RyBaseActivity() {

    /**
     * True between onPause and onResume; result() checks it so it does not start another screen
     * while this one is in the background.
     */
    private var paused = false
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    private var agreementDialog: AgreementDialog? = null
    /**
     * Kept so onDestroy can cancel an agreement request that is still in flight.
     */
    private var agreementProtocol: AgreementListMsgProtocol? = null
    /**
     * Agreement list handed to AgreementDialog: the cached copy, replaced by a fresh server result
     * when one arrives, or an empty response if neither exists.
     */
    private var agreementResponse: AgreementListMsgResponse? = null

    override fun initDelegate() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ry_main_activity_splash)
        // The default is false, so a first launch, or one after the preference is cleared, takes
        // the agreement branch and no SDK starts before consent.
        if (AppRegistry.getPreferences().get(R.string.ry_sp_user_allow_private, false) as Boolean) {
            LocationHelper.startLocation()
            checkUpdate()
            preLogin()
        } else {
            loadCachedAgreement()
            checkAgreement()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The agreement request can still be pending when the activity goes away; cancelling it
        // and closing the dialog keeps them from outliving the page.
        agreementProtocol?.cancel()
        agreementDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // A jump that fired while paused is scheduled again with the same two-second delay rather
        // than run at once.
        if (jumpPending) {
            Handler().postDelayed({ result() }, 2000)
        }
    }

    // Set when the delayed jump came while paused; the jump is scheduled again on resume
    private var jumpPending = false

    /**
     * Decides where to go after the splash screen, reading the stored user at the moment it runs.
     * Called only through two-second Handler delays.
     */
    private fun result() {
        if (paused) {
            jumpPending = true
            return
        }
        // The user stored at this point may or may not already be the one saved by the silent
        // login, since that request and the delayed jump race each other.
        if (AppRegistry.getConfig().getUserManager().isLogin()) {
            val response = AppRegistry.getConfig().getUserManager().getUser()
            // Face verification is checked first and overrides every other field; this branch does
            // not call finishPage, so the splash screen stays in the back stack.
            if (response.isNeedFaceIdentification()) {
                getContext()
                FaceAuthNavigator(this, this)
                    .startFaceVerification(
                        response.getVerifyType(),
                        response.getFaceRecognizeProvider(),
                        response.getFaceIdentificationReason(),
                        response.getFaceIdentificationReasonType(),
                        1
                    )
            } else if (response.getInnerDriver() == 2) {
                // innerDriver equal to 2 opens MainPresenter's screen instead of the driver home.
                getContext()
                startActivity(MainPresenter.intentFactory.createIntent(this))
                finishPage()
            } else {
                // Only registerStatus 1 reaches the driver home; any other value sends a logged-in
                // user back to the login screen.
                if (response.getRegisterStatus() == 1) {
                    getContext()
                    startActivity(DriverHomePresenter.launcher.getMainIntent(this))
                    finishPage()
                } else {
                    getContext()
                    startActivity(LoginPresenter.buildLoginIntent(this))
                    finishPage()
                }
            }
        } else {
            getContext()
            startActivity(LoginPresenter.buildLoginIntent(this))
            finishPage()
        }
    }

    // Restores the agreement list saved by the last successful request
    private fun loadCachedAgreement() {
        // The default is an empty string, so a missing cache yields a blank
        // AgreementListMsgResponse rather than null, and the dialog always gets a non-null object.
        val cached = AppRegistry.getPreferences().get(R.string.ry_sp_agreement, "") as String
        agreementResponse = if (cached.isNotEmpty()) {
            SerializeUtils.antiSerialize(cached) as AgreementListMsgResponse
        } else {
            AgreementListMsgResponse()
        }
    }

    /**
     * Both callbacks end in agree(), so the dialog appears whether the request succeeds or fails;
     * on failure it shows the list from loadCachedAgreement.
     */
    private fun checkAgreement() {
        AgreementListMsgProtocol()
            .also { agreementProtocol = it }
            .request(
                AgreementListMsgRequest(),
                object : ProtocolCallback<BaseJsonResponse<AgreementListMsgResponse>>() {
                    override fun onError(msg: ErrorMsg) {
                        super.onError(msg)
                        agree()
                    }
                    override fun onSuccess(data: BaseJsonResponse<AgreementListMsgResponse>) {
                        // An empty result keeps the cached list; a non-empty one replaces it in
                        // memory and is written to preferences only when serialisation gives a
                        // non-empty string.
                        if (!NullPointUtils.isEmpty(data.result)) {
                            agreementResponse = data.result
                            val serialized = SerializeUtils.serialize(agreementResponse)
                            if (!serialized.isNullOrEmpty()) {
                                AppRegistry.getPreferences().put(R.string.ry_sp_agreement, serialized)
                            }
                        }
                        agree()
                    }
                }
            )
    }

    /**
     * Accepting stores the consent flag, so later launches take the short path in onCreate;
     * declining closes the page without starting any SDK.
     */
    private fun agree(){
        getContext(); agreementDialog = AgreementDialog(this, agreementResponse)
        agreementDialog?.setListener(object : AgreementDialog.AgreementListener{
            override fun onAgree() {
                AppRegistry.getPreferences().put(R.string.ry_sp_user_allow_private, true)
                initSdk()
            }
            override fun onDisagree() {
                finishPage()
            }
        })
        agreementDialog?.show()
    }

    /**
     * The AMap privacy show and agree calls come first because AMap requires them before its
     * location, map and search clients are used. Map, pay and share each get the Application and a
     * dev flag taken from AppRegistry.isReady(). The method then repeats the steps onCreate runs
     * when consent was already given.
     */
    private fun initSdk() {
        // 地图
        AMapLocationClient.updatePrivacyShow(AppRegistry.getContext(), true, true)
        AMapLocationClient.updatePrivacyAgree(AppRegistry.getContext(), true)
        MapsInitializer.updatePrivacyShow(AppRegistry.getContext(), true, true)
        MapsInitializer.updatePrivacyAgree(AppRegistry.getContext(), true)
        ServiceSettings.updatePrivacyShow(AppRegistry.getContext(), true, true)
        ServiceSettings.updatePrivacyAgree(AppRegistry.getContext(), true)
        (AppRegistry.getService("SERVICE_MAP") as IMap)
            .init(
                MapMsg().also {
                    it.setApp(AppRegistry.getContext() as Application)
                    it.setAppKey(AppRegistry.getContext().getString(R.string.map_key))
                    it.setDev(AppRegistry.isReady())
                }
            )
        // 支付
        (AppRegistry.getService("SERVICE_PAY") as PayChannel)
            .init(
                PayMsg().also {
                    it.setApp(AppRegistry.getContext() as Application)
                    it.setAppChannel(AppRegistry.getConfig().getChannelInfo().getChannel())
                    it.setAppVersion(AppRegistry.getConfig().getAppInfo().getVersionCode())
                    it.setAppVersionName(AppRegistry.getConfig().getAppInfo().getVersionName())
                    it.setPkgName(AppRegistry.getConfig().getAppInfo().getPackageName())
                    it.setDev(AppRegistry.isReady())
                    it.setWechatAppId("YOUR_WECHAT_APP_ID")
                }
            )
        // 分享
        ShareUtils.INSTANCE.init(
            ShareMsg().also {
                it.setApp(AppRegistry.getContext() as Application)
                it.setDev(AppRegistry.isReady())
                it.setWechatAppId("YOUR_WECHAT_APP_ID")
            }
        )
        // 统计
        AnalyticsHelper.INSTANCE.init(AppRegistry.getContext())
        // 推送
        PushInitializer.INSTANCE.init()
        // 定位
        LocationHelper.startLocation()
        // 版本
        checkUpdate()
        // 预登录
        preLogin()
    }

    /**
     * When AppRegistry.isReady() is true, the update service is never called: the jump is
     * scheduled and the silent login is sent straight away. Otherwise each IUpdateCallback outcome
     * repeats that same pair of steps.
     */
    private fun checkUpdate() {
        if (AppRegistry.isReady()) {
            Handler().postDelayed({ result() }, 2000)
            // Without a logged-in user there is nothing to refresh; the delayed result() will send
            // the user to login.
            if (!AppRegistry.getConfig().getUserManager().isLogin()) {
                return
            }
            /**
             * 使用静默登录
             */
            val aMapLocation = LocationHelper.getLocationInfo()
            val userBean = AppRegistry.getConfig().getUserManager().getUser()
            // The silent login reuses the stored authorization and refresh tokens, mobile and the
            // last known location, with loginType "2". A successful result overwrites the stored
            // user, and the callback overrides isSilent to return true.
            val loginRequest = LoginRequest()
            loginRequest.setToken(userBean.getAuthorization())
            loginRequest.setRefreshToken(userBean.getRefreshToken())
            loginRequest.setLoginType("2")
            loginRequest.setMobile(userBean.getMobile())
            loginRequest.setLoginLat(aMapLocation.getLatitude())
            loginRequest.setLoginLng(aMapLocation.getLongitude())
            SilentLoginProtocol().request(
                loginRequest,
                object : ProtocolCallback<BaseJsonResponse<UserResponse>>() {
                    override fun onSuccess(data: BaseJsonResponse<UserResponse>) {
                        AppRegistry.getConfig().getUserManager().saveUser(data.getResult())
                    }
                    override fun isSilent(): Boolean {
                        return true
                    }
                }
            )
            return
        }
        val update = AppRegistry.getService("SERVICE_UPDATE") as IUpdate
        getContext()
        update
            .checkUpdate(this@SplashActivity, object : IUpdateCallback {
                override fun onUpdate() {
                    // When UpdateUtils.INSTANCE.force is true, nothing is scheduled, so the app
                    // stays on the splash screen and does not jump onward.
                    if (!UpdateUtils.INSTANCE.force) {
                        Handler().postDelayed({ result() }, 2000)
                        if (!AppRegistry.getConfig().getUserManager().isLogin()) {
                            return
                        }
                        /**
                         * 使用静默登录
                         */
                        val aMapLocation = LocationHelper.getLocationInfo()
                        val userBean = AppRegistry.getConfig().getUserManager().getUser()
                        val loginRequest = LoginRequest()
                        loginRequest.setToken(userBean.getAuthorization())
                        loginRequest.setRefreshToken(userBean.getRefreshToken())
                        loginRequest.setLoginType("2")
                        loginRequest.setMobile(userBean.getMobile())
                        loginRequest.setLoginLat(aMapLocation.getLatitude())
                        loginRequest.setLoginLng(aMapLocation.getLongitude())
                        SilentLoginProtocol().request(
                            loginRequest,
                            object : ProtocolCallback<BaseJsonResponse<UserResponse>>() {
                                override fun onSuccess(data: BaseJsonResponse<UserResponse>) {
                                    AppRegistry.getConfig().getUserManager().saveUser(data.getResult())
                                }
                                override fun isSilent(): Boolean {
                                    return true
                                }
                            }
                        )
                    }
                }

                override fun onCancel() {
                    // A cancelled update check continues exactly like the no-update case.
                    Handler().postDelayed({ result() }, 2000)
                    /**
                     * 使用静默登录
                     */
                    if (!AppRegistry.getConfig().getUserManager().isLogin()) {
                        return
                    }
                    val aMapLocation = LocationHelper.getLocationInfo()
                    val userBean = AppRegistry.getConfig().getUserManager().getUser()
                    val loginRequest = LoginRequest()
                    loginRequest.setToken(userBean.getAuthorization())
                    loginRequest.setRefreshToken(userBean.getRefreshToken())
                    loginRequest.setLoginType("2")
                    loginRequest.setMobile(userBean.getMobile())
                    loginRequest.setLoginLat(aMapLocation.getLatitude())
                    loginRequest.setLoginLng(aMapLocation.getLongitude())
                    SilentLoginProtocol().request(
                        loginRequest,
                        object : ProtocolCallback<BaseJsonResponse<UserResponse>>() {
                        override fun onSuccess(data: BaseJsonResponse<UserResponse>) {
                            AppRegistry.getConfig().getUserManager().saveUser(data.getResult())
                        }
                            override fun isSilent(): Boolean {
                                return true
                            }
                        }
                    )
                }

                override fun onFail() {
                    // A failed update check still lets the user in: the jump and silent login run
                    // as usual.
                    Handler().postDelayed({ result() }, 2000)
                    /**
                     * 使用静默登录
                     */
                    if (!AppRegistry.getConfig().getUserManager().isLogin()) {
                        return
                    }
                    val aMapLocation = LocationHelper.getLocationInfo()
                    val userBean = AppRegistry.getConfig().getUserManager().getUser()
                    val loginRequest = LoginRequest()
                    loginRequest.setToken(userBean.getAuthorization())
                    loginRequest.setRefreshToken(userBean.getRefreshToken())
                    loginRequest.setLoginType("2")
                    loginRequest.setMobile(userBean.getMobile())
                    loginRequest.setLoginLat(aMapLocation.getLatitude())
                    loginRequest.setLoginLng(aMapLocation.getLongitude())
                    SilentLoginProtocol().request(
                        loginRequest,
                        object : ProtocolCallback<BaseJsonResponse<UserResponse>>() {
                            override fun onSuccess(data: BaseJsonResponse<UserResponse>) {
                                AppRegistry.getConfig().getUserManager().saveUser(data.getResult())
                            }
                            override fun isSilent(): Boolean {
                                return true
                            }
                        }
                    )
                }

                override fun onNewest() {
                    // No newer version was found, so the normal jump and silent login follow.
                    Handler().postDelayed({ result() }, 2000)
                    if (!AppRegistry.getConfig().getUserManager().isLogin()) {
                        return
                    }
                    val aMapLocation = LocationHelper.getLocationInfo()
                    val userBean = AppRegistry.getConfig().getUserManager().getUser()
                    val loginRequest = LoginRequest()
                    loginRequest.setToken(userBean.getAuthorization())
                    loginRequest.setRefreshToken(userBean.getRefreshToken())
                    loginRequest.setLoginType("2")
                    loginRequest.setMobile(userBean.getMobile())
                    loginRequest.setLoginLat(aMapLocation.getLatitude())
                    loginRequest.setLoginLng(aMapLocation.getLongitude())
                    SilentLoginProtocol().request(
                        loginRequest,
                        object : ProtocolCallback<BaseJsonResponse<UserResponse>>() {
                            override fun onSuccess(data: BaseJsonResponse<UserResponse>) {
                                AppRegistry.getConfig().getUserManager().saveUser(data.getResult())
                            }
                            override fun isSilent(): Boolean {
                                return true
                            }
                        }
                    )
                }
            })
    }

    private fun preLogin() {
        // Runs only after the JVerification SDK reports a successful init; 5000 is the pre-login
        // timeout in milliseconds, and the null listener means its outcome is not observed here.
        if (JVerificationInterface.isInitSuccess()) {
            getContext(); JVerificationInterface.preLogin(this, 5000, null)
        }
    }

}
