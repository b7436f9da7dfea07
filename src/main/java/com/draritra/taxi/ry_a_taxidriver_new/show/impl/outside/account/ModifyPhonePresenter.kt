/*
 * Drives the change-phone screen, pairing a 60-second resend countdown with the phone change
 * itself. onPhoneChanged validates the typed number and stores it in countdown, and
 * showVerifyCodeDialog and requestVerificationCode read it from there. A successful code request
 * sets the countdown to 60 and starts handler ticks of message 1 once a second, each passing
 * through updateSendCodeButton. changePhone sends the typed phone, the code and the security code
 * from the Intent. On success it posts LogoutEvent and closes the page. onDestroy drops any
 * pending tick.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.ChangePhoneRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.ChangePhoneProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetVerificationCodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.VerifyCodeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.OutsideModifyPhoneActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.CodeButtonView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.ForgetPasswordView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ScheduleState
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

class ModifyPhonePresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : PermissionPresenter<CodeButtonView>(
    control, view
), ForgetPasswordView {

    private var securityCode: String? = ""
    /**
     * Shared state for the code button: isEnabled marks the stored number as valid, text holds
     * that number, and duration counts the seconds left.
     */
    private val countdown = ScheduleState()
    /**
     * Built with the no-argument constructor, so it runs callbacks on the Looper of the thread
     * that creates the presenter. Message 1 is the only tick type handled.
     */
    private val handler = Handler { message: Message ->
        handleCountdownMessage(message)
    }

    companion object {
        private const val KEY_ACCOUNT_SECURITY_CODE = "KEY_CODE"

        fun newIntent(context: Context?, accountSecurityCode: String): Intent {
            return Intent(context, OutsideModifyPhoneActivity::class.java).apply {
                putExtra(KEY_ACCOUNT_SECURITY_CODE, accountSecurityCode)
            }
        }
    }

    private fun updateConfirmEnabled(verCode: String) {
        // Submit depends only on a code having been typed; the phone's validity is not checked
        // here.
        view.setSubmitEnabled(verCode.isNotEmpty())
    }

    // While a countdown is running, each timer tick lowers it by one second and schedules the next tick
    private fun updateSendCodeButton(timerCallback: Boolean) {
        when {
            // Branch order matters. A duration of 0 takes precedence, and only then does isEnabled
            // decide between an active and an inactive Get code button.
            countdown.isEnabled && countdown.duration == 0L -> {
                view.setGetCodeText(true, context.getString(R.string.ry_outside_btn_get_ver_code))
            }

            countdown.duration == 0L -> {
                view.setGetCodeText(false, context.getString(R.string.ry_outside_btn_get_ver_code))
            }

            else -> {
                // Calls with timerCallback false, from onPhoneChanged, leave a running countdown
                // untouched, so editing the phone neither stops it nor speeds it up. Example:
                // after a successful request duration is 60, and the immediate call shows 59.
                // Ticks then show 58 down to 0. The tick after 0 falls into one of the first two
                // branches and schedules nothing more.
                if (timerCallback) {
                    countdown.duration = countdown.duration - 1
                    view.setGetCodeText(false, countdown.duration.toString())
                    // Removing first keeps at most one tick pending, so overlapping calls cannot
                    // make the countdown run twice as fast.
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 1000L)
                }
            }
        }
    }

    private fun handleCountdownMessage(message: Message): Boolean {
        when (message.what) {
            1 -> {
                updateSendCodeButton(true)
            }
        }
        // Returns true for every message, so the Handler treats each one as handled.
        return true
    }

    private fun requestVerificationCode(
        dialog: VerifyCodeDialog,
        captchaCode: String,
        captchaId: String
    ) {
        val request = GetVerificationCodeRequest().apply {
            this.captchaId = captchaId
            this.captchaCode = captchaCode
            // Uses the phone stored by onPhoneChanged, not whatever is currently typed.
            this.phone = countdown.text
        }

        GetVerificationCodeProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<String>>() {
                override fun onSuccess(data: BaseJsonResponse<String>) {
                    ToastUtils.toastInCenter(data.result)
                    // Set before updateSendCodeButton(true), which immediately decrements the
                    // value and schedules the first tick.
                    countdown.duration = 60
                    updateSendCodeButton(true)
                    dialog.dismiss()
                }

                override fun onError(msg: ErrorMsg) {
                    super.onError(msg)
                    dialog.setErrorMsg(msg.errMsg)
                    // Zeroing the duration makes this call restore the Get code button, active or
                    // inactive depending on isEnabled.
                    countdown.duration = 0
                    updateSendCodeButton(true)
                }

                override fun shouldShowLoading(): Boolean {
                    return false
                }
            })
    }


    override fun changePhone(phone: String, verCode: String) {
        val request = ChangePhoneRequest().apply {
            newMobile = phone
            validateCode = verCode
            // securityCode comes from the Intent. The phone is the argument passed in, which may
            // differ from countdown.text.
            accountSecurityCode = this@ModifyPhonePresenter.securityCode
        }

        ChangePhoneProtocol().request(request, ChangePhoneCallback())
    }


    inner class ChangePhoneCallback :
        LoadingProtocolCallback<BaseJsonResponse<String>>() {

        override fun onSuccess(data: BaseJsonResponse<String>) {
            ToastUtils.toast(data.result)

            // The new number ends the session: LogoutEvent is posted before finishPage runs.
            EventBus.getDefault().post(LogoutEvent())
            finishPage()
        }

    }

    override fun onViewCreated(bundle: Bundle?, rootView: View?) {
        super.onViewCreated(bundle, rootView)

        // Requires an Activity host, since the cast throws otherwise.
        val intent = (context as Activity).intent
        securityCode = intent.getStringExtra(KEY_ACCOUNT_SECURITY_CODE)

        // A phone change needs a logged-in user. Otherwise finishPage runs at once, the same call
        // made after a successful change.
        if (!userInfos.isLoggedIn()) {
            finishPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Keeps a pending tick from updating the view after the presenter is destroyed.
        handler.removeMessages(1)
    }

    override fun onVerCodeChanged(verCode: String) {
        updateConfirmEnabled(verCode)
    }

    override fun showVerifyCodeDialog() {
        // The dialog receives the stored phone, which is null when the typed number is not valid.
        val dialog = VerifyCodeDialog(context, countdown.text)
        dialog.setVerifyListener { captchaCode, captchaId ->
            requestVerificationCode(dialog, captchaCode, captchaId)
        }
        dialog.show()
    }

    override fun onPhoneChanged(phone: String) {
        if (DensityUtils.isPhoneNumber(phone)) {
            countdown.isEnabled = true
            countdown.text = phone
            updateSendCodeButton(false)
        } else {
            // Submit is disabled only when a valid number was stored before, that is, when an edit
            // has just made a valid number invalid.
            if (!TextUtils.isEmpty(countdown.text) && countdown.isEnabled) {
                view.setSubmitEnabled(false)
            }

            // With text cleared, a later dialog or code request gets no phone until a valid number
            // is typed again.
            countdown.isEnabled = false
            countdown.text = null
            updateSendCodeButton(false)
        }

    }
}
