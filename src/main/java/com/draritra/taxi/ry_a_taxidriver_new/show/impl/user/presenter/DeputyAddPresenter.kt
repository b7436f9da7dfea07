/*
 * Drives a form that adds a deputy phone number: the view reports the typed phone and code, and
 * the presenter toggles submit, checks the phone and runs a get-code countdown. One timer object
 * is shared: showCountdown stores whether the typed number is valid and the number itself, a
 * successful captcha request sets 60 seconds, and refreshCountdown reads all three to set the
 * get-code label. A Handler message ticks once per second until the seconds reach zero. submitForm
 * sends the user's mobile, the deputy number and code, and closes the page on success.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DeputyAddRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.DeputyAddProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetVerificationCodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.common.VerifyCodeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AddDeputyNumberActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ScheduleState
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.InputPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ResultView2
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

class DeputyAddPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<ResultView2>(control, view), InputPresenter{

    /**
     * isEnabled marks a valid typed phone, text holds that phone, and duration holds the seconds
     * left in the countdown.
     */
    private val timer = ScheduleState()

    /**
     * Built with only a callback, so it runs on the looper of the thread that constructs the
     * presenter; message 1 is the one-second tick.
     */
    private val handler = Handler(Handler.Callback {
        when(it.what){
            1 -> refreshCountdown(true)
        }
        true
    })

    override fun checkInput(phone: String, verCode: String) {
        updateSubmitButton(phone, verCode)
    }

    /**
     * The enabled state comes only from NullPointUtils.isEmpty over both strings; the phone format
     * is not checked here.
     */
    private fun updateSubmitButton(phone: String?, verCode: String?){
        getView().setSubmitEnabled(!NullPointUtils.isEmpty(phone, verCode))
    }

    /**
     * With countdown false the label is only refreshed, never decremented or rescheduled. Example:
     * after duration is set to 60, the first call shows 59 and each tick shows one less down to 0.
     * The next tick finds 0, shows the hint and stops.
     */
    private fun refreshCountdown(countdown: Boolean){
        if(timer.isEnabled && timer.duration == 0L){
            getView().setGetCodeText(true, context.getString(R.string.ry_user_get_ver_code_hint))
        }else if(timer.duration == 0L){
            getView().setGetCodeText(false, context.getString(R.string.ry_user_get_ver_code_hint))
        }else if(countdown){
            timer.duration--
            getView().setGetCodeText(false, timer.duration.toString())
            // Clearing first keeps at most one tick pending, so a second refreshCountdown(true)
            // cannot start a parallel chain that counts twice as fast.
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 1 * 1000L)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, root: View) {
        super.onViewCreated(savedInstanceState, root)
        refreshCountdown(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending tick so refreshCountdown does not reach the view after destroy.
        handler.removeMessages(1)
    }

    override fun submitForm(phone: String, verCode: String) {
        val request = DeputyAddRequest()
        // The account phone comes from the logged-in user, and the form's phone is sent as the
        // deputy rather than timer.text.
        request.phone = userInfos.currentUser.mobile
        request.deputy = phone
        request.smsCode = verCode
        DeputyAddProtocol().request(request, DeputyAddCallback())
    }

    override fun loadInfo() {
        // The dialog and the captcha request both use timer.text, the last phone showCountdown
        // accepted, read when the captcha is submitted.
        val dialog = VerifyCodeDialog(context, timer.text)
        dialog.setVerifyListener { captcha, captchaId ->
            val captchaRequest = GetVerificationCodeRequest()
            captchaRequest.captchaId = captchaId
            captchaRequest.captchaCode = captcha
            captchaRequest.phone = timer.text
            val captchaProtocol = GetVerificationCodeProtocol()
            captchaProtocol.request(captchaRequest, object : ProtocolCallback<BaseJsonResponse<String>>() {
                override fun shouldShowLoading(): Boolean {
                    return false
                }

                override fun onSuccess(data: BaseJsonResponse<String>) {
                    ToastUtils.toastInCenter(data.result)
                    timer.duration = 60L
                    refreshCountdown(true)
                    dialog.dismiss()
                }

                override fun onError(msg: ErrorMsg) {
                    super.onError(msg)
                    dialog.setErrorMsg(msg.errMsg)
                    // Zeroing duration makes this call show the hint again, and any pending tick
                    // then stops without rescheduling.
                    timer.duration = 0L
                    refreshCountdown(true)
                }
            })
        }
        dialog.show()
    }

    /**
     * A valid number per DensityUtils.isPhoneNumber is stored. The label refresh that follows uses
     * countdown false, so a running countdown keeps ticking even if the number turns invalid.
     */
    override fun showCountdown(phone: String) {
        if(DensityUtils.isPhoneNumber(phone)){
            timer.isEnabled = true
            timer.text = phone
        }else{
            // Submit is disabled only when a previously accepted number becomes invalid, for
            // example when one digit of a valid number is deleted.
            if(!TextUtils.isEmpty(timer.text) && timer.isEnabled){
                getView().setSubmitEnabled(false)
            }
            timer.isEnabled = false
            timer.text = null
        }
        refreshCountdown(false)
    }

    /**
     * On success the server message is toasted and the page closes; errors are left to the base
     * callback.
     */
    inner class DeputyAddCallback : LoadingProtocolCallback<BaseJsonResponse<Any>>(){

        override fun onSuccess(data: BaseJsonResponse<Any>) {
            ToastUtils.toast(data.message)
            finishPage()
        }
    }

    companion object Launcher{
        fun createIntent(context: Context): Intent{
            return Intent(context, AddDeputyNumberActivity::class.java)
        }
    }

}
