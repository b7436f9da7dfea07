/*
 * Loads and edits the driver's profile. onResume fetches driver info and the WeChat binding state,
 * and the other entry points open other screens or call account protocols. WeChat binding works as
 * a loop. toggleWechatBinding either confirms an unbind or sends an auth request to WeChat.
 * WeChat's reply arrives in onResp, bindWechat exchanges it with the server, and loadWechatInfo
 * refreshes the result. The wechatBound flag is set only by loadWechatInfo and decides which path
 * toggleWechatBinding takes. Logout posts LogoutEvent once the server confirms.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import app.wechat.WechatManager
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetWxInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.LogoutRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetWxInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wechat.request.BindWithWechatRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetWxInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.LogoutProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UnBindWithWechatProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wechat.BindWithWechatProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.OutsidePersonalInfoActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.LoadingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.UserInfoView
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Presenter for the profile screen. It also receives WeChat SDK callbacks as IWXAPIEventHandler,
 * registered in onViewCreated and unregistered in onDestroy.
 */
class PersonalInfoPresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : PermissionPresenter<UserInfoView>(control, view), LoadingView, IWXAPIEventHandler {
    private var driverStatus = 0
    /**
     * Stays false until the first WeChat info load succeeds, so a toggle tapped before then starts
     * a bind.
     */
    private var wechatBound = false

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, OutsidePersonalInfoActivity::class.java)
        }
    }

    private fun loadDriverInfo() {
        val request = GetDriverInfoRequest()

        GetDriverInfoProtocol().request(request,
            object : ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<GetDriverInfoResponse>) {
                    // A null or empty result leaves both the screen and the cached driver info
                    // unchanged.
                    if (!NullPointUtils.isEmpty(data.result)) {
                        driverStatus = data.result.status
                        // The fetched info is stored in globalConfig before the view shows it next
                        // to the current user.
                        globalConfig.setDriverInfo(data.result)
                        view.showUserInfo(userInfos.currentUser, data.result)
                    }
                }
            }
        )
    }

    private fun loadWechatInfo() {
        GetWxInfoProtocol().request(GetWxInfoRequest(),
            object : ProtocolCallback<BaseJsonResponse<GetWxInfoResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<GetWxInfoResponse>) {
                    // Bound means a result with a non-empty openId. wechatBound then decides what
                    // toggleWechatBinding does.
                    if (NullPointUtils.isEmpty(data.result) || NullPointUtils.isEmpty(data.result.openId)) {
                        wechatBound = false
                        view.showWechatName("未绑定")
                    } else {
                        wechatBound = true
                        view.showWechatName(data.result.nickName)
                    }
                }
            }
        )
    }

    private fun bindWechat(code: String) {
        val req = BindWithWechatRequest().apply {
            this.code = code
        }
        BindWithWechatProtocol().request(req, BindWechatCallback())
    }

    // opType 0 is the confirm button of the unbind dialog
    private fun onUnbindConfirmed(view: Any?, opType: Int) {
        // Any opType other than 0 sends no request.
        if (opType == 0) {
            UnBindWithWechatProtocol().request(
                object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
                    override fun onSuccess(data: BaseJsonResponse<*>) {
                        ToastUtils.toast(data.message)
                        // After an unbind, wechatBound is updated from the server's reply rather
                        // than cleared locally.
                        loadWechatInfo()
                    }
                }
            )
        }
    }

    override fun logout() {
        val request = LogoutRequest()

        LogoutProtocol().request(request,
            object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
                override fun onSuccess(data: BaseJsonResponse<*>) {
                    ToastUtils.toastInCenter(data.message)
                    // This method does not close the page itself.
                    EventBus.getDefault().post(LogoutEvent())
                }
            }
        )
    }

    override fun openModifyPhone() {
        // Both modify flows open VerificationPresenter's screen first, told apart only by the Int
        // passed: 1 here, 2 for the password flow.
        context.startActivity(VerificationPresenter.createIntent(context, 1))
    }

    override fun openAccountCancellation() {
        context.startActivity(AccountCancellationPresenter.createIntent(context))
    }

    override fun onViewCreated(bundle: Bundle?, rootView: View?) {
        super.onViewCreated(bundle, rootView)

        // Registration is skipped when WechatManager is not initialised, so onResp cannot reach
        // this presenter. onDestroy unregisters either way.
        if (WechatManager.INSTANCE.isInit()) {
            WechatManager.INSTANCE.registerApiHandler(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        WechatManager.INSTANCE.unRegisterApiHandler(this)
    }

    override fun onResume() {
        super.onResume()
        // Driver and WeChat info are reloaded every time onResume runs, not once at creation.
        loadDriverInfo()
        loadWechatInfo()
    }

    override fun openModifyPassword() {
        context.startActivity(VerificationPresenter.createIntent(context, 2))
    }

    override fun onResp(baseResp: BaseResp) {
        // Only SendAuth responses are handled, and their code is passed to bindWechat for the
        // server. Other response types are ignored.
        if (baseResp is SendAuth.Resp) {
            val code = baseResp.code

            bindWechat(code)
        }
    }

    override fun toggleWechatBinding() {
        if (wechatBound) {
            DialogUtils.showTwoButtonAlert(
                "确定解绑微信账号？",
                null,
                null,
                null,
                context
            ) { view: Any?, opType: Int ->
                this.onUnbindConfirmed(view, opType)
            }
        } else {
            val req = SendAuth.Req()
            // snsapi_userinfo asks WeChat to authorise access to the user's profile. The result
            // comes back through onResp.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_login"

            WechatManager.INSTANCE.getInstance().sendReq(req)
        }
    }

    /**
     * Required by IWXAPIEventHandler; incoming requests are ignored.
     */
    override fun onReq(baseResp: BaseReq) {
    }

    inner class BindWechatCallback :
        LoadingProtocolCallback<BaseJsonResponse<*>>() {

        override fun onSuccess(data: BaseJsonResponse<*>) {
            ToastUtils.toast(data.message)

            // The binding state is re-read from the server rather than set to true locally.
            loadWechatInfo()
        }
    }

}
