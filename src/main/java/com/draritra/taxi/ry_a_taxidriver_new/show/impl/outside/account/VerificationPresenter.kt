/*
 * Runs one verification screen whose behaviour is chosen by the integer type read from the launch
 * intent. Type 1 verifies the account and opens modify-phone. Type 2 verifies and opens
 * modify-password. Type 3 confirms and then requests account cancellation. Type 4 checks the SMS
 * code and opens modify-password with a token. The SMS code is requested through a captcha dialog.
 * A successful request starts a 60-step countdown, driven by Handler message 1 once a second,
 * which keeps the get-code button disabled. onViewCreated must run before the other calls because
 * it sets type and phone, and onDestroy drops any pending tick.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request.VerifyAccountForgetPwdRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request.VerifyAccountRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.response.VerifyAccountForgetPwdResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.response.VerifyAccountResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CancellationRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.outside.VerifyAccountForgetPwdProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.outside.VerifyAccountProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CancellationProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetVerificationCodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter.LoadingProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.VerifyCodeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.OutsideAccountVerificationActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.VerificationView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.VerifyCodeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ScheduleState
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

import org.greenrobot.eventbus.EventBus

import app.mvp.view.HostContext

/**
 * [通用] 账号校验专用页面
 *
 *
 * 如账号注销页面
 */
class VerificationPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<VerifyCodeView>(control, view), VerificationView {

    /**
     * Holds the phone shown and used in requests, an enabled flag, and the remaining countdown
     * count, which falls by one per tick.
     */
    private val mPhoneCheckMsg = ScheduleState()
    /**
     * Every message is routed to handleTick. This Handler constructor binds to the Looper of the
     * thread that creates the presenter.
     */
    private val mHandler: Handler = Handler(Handler.Callback { msg: Message -> this.handleTick(msg) })
    /**
     * Defaults to 1 and is replaced in onViewCreated from KEY_TYPE.
     */
    private var type = 1

    /**
     * Only ever 1 or 2, flipped by toggleCertificateType.
     */
    private var certificateType = 1

    public override fun toggleCertificateType() {
        this.certificateType = if (this.certificateType == 1) 2 else 1
        this.view.showCertificateType(this.certificateType)
    }

    /**
     * The password argument is used only in the last branch; types 4 and 3 ignore it.
     */
    public override fun verifyAccount(verCode: String, password: String) {
        if (this.type == 4) {
            val request = VerifyAccountForgetPwdRequest()
            // Takes the phone resolved in onViewCreated, not any value the user typed on this
            // call.
            request.mobile = this.mPhoneCheckMsg.text
            request.validateCode = verCode
            VerifyAccountForgetPwdProtocol().request(
                request,
                ForgetPasswordCallback()
            )
        } else if (this.type == 3) {
            // The verification code is captured for later; nothing is sent until the dialog
            // reports position 0.
            DialogUtils.showTwoButtonAlert(
                "确定要注销账号吗？",
                "请确认您已知晓注销相关提醒信息",
                null,
                null,
                this.context
            ) { o: Any?, i: Int -> this.onCancelConfirmed(verCode, o, i) }
        } else {
            // Every type other than 3 and 4 ends up here, including values outside 1 to 4.
            val request = VerifyAccountRequest()
            // Maps the local value to the request: 1 sends 1 and 2 sends 0. For example, toggling
            // once gives 2, so 0 is sent.
            request.certificateType = if (this.certificateType != 1) 0 else 1
            request.validateCode = verCode
            request.password = password
            VerifyAccountProtocol().request(request, VerifyAccountCallback())
        }
    }

    inner class ForgetPasswordCallback : LoadingProtocolCallback<BaseJsonResponse<VerifyAccountForgetPwdResponse>>() {
        override fun onSuccess(result: BaseJsonResponse<VerifyAccountForgetPwdResponse>) {
            val context: Context = this@VerificationPresenter.context
            // Passes both the security code and the authorization from the response into the
            // modify-password screen.
            context.startActivity(
                ModifyPasswordPresenter.newIntentWithToken(
                    context, result.result.accountSecurityCode,
                    result.result.authorization
                )
            )
        }
    }

    inner class VerifyAccountCallback : LoadingProtocolCallback<BaseJsonResponse<VerifyAccountResponse>>() {
        override fun onSuccess(result: BaseJsonResponse<VerifyAccountResponse>) {
            // Only types 1 and 2 navigate; any other type reaching this callback does nothing on
            // success.
            if (this@VerificationPresenter.type == 1) {
                val context: Context = this@VerificationPresenter.context
                context.startActivity(
                    ModifyPhonePresenter.newIntent(
                        context,
                        result.result.accountSecurityCode
                    )
                )
            } else if (this@VerificationPresenter.type == 2) {
                val context: Context = this@VerificationPresenter.context
                context.startActivity(
                    ModifyPasswordPresenter.newIntent(
                        context,
                        result.result.accountSecurityCode
                    )
                )
            }
        }
    }

    public override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // Requires the presenter's context to be an Activity, since the cast throws otherwise.
        val intent = (this.context as Activity).intent
        // A missing extra falls back to type 1.
        this.type = intent.getIntExtra("KEY_TYPE", 1)
        val phone = intent.getStringExtra("KEY_PHONE")
        this.mPhoneCheckMsg.setEnabled(true)
        // A logged-in user's mobile takes priority over KEY_PHONE, so the passed phone matters
        // only when logged out.
        this.mPhoneCheckMsg.text = if (this.userInfo.isLoggedIn()) this.userInfo.getUser().mobile else phone
        this.view.showPhoneAndType(this.mPhoneCheckMsg.text, this.type)
        this.view.showCertificateType(this.certificateType)
        // With msgTag false, this only sets the button when the count is 0. It never decrements
        // the count or schedules a tick.
        this.updateCountdown(false)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Removes a pending tick so handleTick cannot touch the view after destroy.
        this.mHandler.removeMessages(1)
    }

    public override fun onVerCodeChanged(verCode: String) {
        this.updateSubmitState(verCode)
    }

    public override fun showVerifyCodeDialog() {
        // The dialog is given the current phone.
        val dialog: VerifyCodeDialog = VerifyCodeDialog(this.context, this.mPhoneCheckMsg.text)
        // The dialog itself is passed on so that requestVerCode can dismiss it or show an error in
        // it.
        dialog.setVerifyListener { code: String, captchaId: String ->
            this.requestVerCode(
                dialog,
                code,
                captchaId
            )
        }
        dialog.show()
    }

    /** 验证码输入变化时刷新提交按钮 */
    private fun updateSubmitState(code: String) {
        // Any non-empty code enables Next; there is no length check.
        view.setNextEnabled(code.isNotEmpty())
    }

    /** 根据倒计时状态刷新验证码按钮 */
    private fun updateCountdown(msgTag: Boolean) {
        // Three cases. First, enabled with count 0 turns the button on. Second, count 0 while
        // disabled keeps it off. Third, only a tick call decrements. Trace: the count goes 60 to
        // 59, 59 is shown, and the next tick is scheduled. At 1 it drops to 0, "0" is shown for
        // one second, and the following tick re-enables the button.
        if (this.mPhoneCheckMsg.isEnabled && this.mPhoneCheckMsg.duration == 0L) {
            this.view.setGetCodeText(true, this.context.getString(R.string.ry_outside_btn_get_ver_code))
        } else if (this.mPhoneCheckMsg.duration == 0L) {
            this.view.setGetCodeText(false, this.context.getString(R.string.ry_outside_btn_get_ver_code))
        } else if (msgTag) {
            this.mPhoneCheckMsg.duration = this.mPhoneCheckMsg.duration - 1
            this.view.setGetCodeText(false, java.lang.String.valueOf(this.mPhoneCheckMsg.duration))
            // Clearing the tick before scheduling keeps at most one pending, so a second
            // successful request cannot speed up the countdown.
            this.mHandler.removeMessages(1)
            this.mHandler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /** 处理验证码倒计时消息 */
    private fun handleTick(msg: Message): Boolean {
        // Other message codes are ignored but still reported as handled.
        if (msg.what == 1) {
            this.updateCountdown(true)
        }

        return true
    }

    /** 提交图形验证码并申请短信验证码 */
    private fun requestVerCode(dialog: VerifyCodeDialog, code: String?, captchaId: String?) {
        val request = GetVerificationCodeRequest()
        request.captchaId = captchaId
        request.captchaCode = code
        request.phone = this.mPhoneCheckMsg.text

        // smsType is set only for type 4, and other types leave the request default.
        if (this.type == 4) {
            request.smsType = "4"
        }

        GetVerificationCodeProtocol().request(
            request,
            object : LoadingProtocolCallback<BaseJsonResponse<String>>() {
                override fun onSuccess(data: BaseJsonResponse<String>) {
                    ToastUtils.toastInCenter(data.result)
                    // Because updateCountdown(true) decrements at once, the first visible value is
                    // 59.
                    this@VerificationPresenter.mPhoneCheckMsg.duration = 60L

                    this@VerificationPresenter.updateCountdown(true)
                    dialog.dismiss()
                }

                override fun onError(errorMsg: ErrorMsg) {
                    super.onError(errorMsg)
                    dialog.setErrorMsg(errorMsg.errMsg)
                    // Resetting to 0 and calling updateCountdown makes the next check re-enable
                    // the get-code button, and any tick still pending also sees 0.
                    this@VerificationPresenter.mPhoneCheckMsg.duration = 0L

                    this@VerificationPresenter.updateCountdown(true)
                }

                override fun isSilent(): Boolean {
                    return true
                }
            })
    }

    /** 注销确认弹窗回调 */
    private fun onCancelConfirmed(verCode: String, `object`: Any?, posi: Int) {
        // Only position 0 sends the cancellation; any other position closes without a request.
        if (posi == 0) {
            val request: CancellationRequest = CancellationRequest()
            request.cancelType = 1
            request.validateCode = verCode
            CancellationProtocol().request(
                request,
                object : LoadingProtocolCallback<BaseJsonResponse<String>>() {
                    override fun onSuccess(data: BaseJsonResponse<String>) {
                        ToastUtils.toast(data.result)

                        // The logout event goes to the default EventBus before this screen
                        // finishes.
                        EventBus.getDefault()
                            .post(LogoutEvent())

                        this@VerificationPresenter.finish()
                    }
                })
        }
    }

    companion object {
        fun createIntent(context: Context?, type: Int): Intent {
            // The phone is empty, so only the logged-in mobile can fill it in onViewCreated.
            return createIntentWithPhone(context, type, "")
        }

        fun createIntentWithPhone(context: Context?, type: Int, phone: String): Intent {
            val intent = Intent(
                context,
                OutsideAccountVerificationActivity::class.java
            )
            // These keys must match the ones onViewCreated reads.
            intent.putExtra("KEY_TYPE", type)
            intent.putExtra("KEY_PHONE", phone)
            return intent
        }
    }
}
