/*
 * Shows the warm tip before a shift starts and keeps the confirm button disabled until the spoken
 * tip or the countdown ends. show(response, listener) stores the tip, closes any visible instance,
 * sizes the window, shows the dialog, starts AMapNavi speech when broadcastMode is 1, and starts a
 * CountDownTimer when hasCountdown is set and countdownSeconds is above 0. Confirm dismisses the
 * dialog, sends a confirm record with the plate and the tip id, then calls the listener. The
 * overridden dismiss is the single place where the timer, the speech listener and the speech are
 * released.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.TTSPlayListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.GetWarmTipResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SaveConfirmRecordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.SaveConfirmRecordProtocol
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 出车温馨提示弹框
 */
class WorkReminderDialog (context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private var contentTv:TextView
    private var screenWidth = 0
    private var confirmBtn:Button

    /**
     * Replaced on every show call and used only by the confirm button.
     */
    private var listener:WorkReminderListener? = null
    //语音播报
    private var navi:AMapNavi? = null
    /**
     * Kept so that dismiss can unregister the exact listener that playBroadcast added.
     */
    private var ttsListener:TTSPlayListener? = null
    //倒计时
    private var countDownTimer:CountDownTimer? = null
    /**
     * The last tip passed to show; saveConfirmRecord reads its tip id from here.
     */
    private var warmTip:GetWarmTipResponse? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_work_reminder)
        //获取屏幕宽高布局参数
        val displayMetrics = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        screenWidth = displayMetrics.widthPixels
        contentTv = findViewById(R.id.ry_tv_content)
        val cancelBtn = findViewById<Button>(R.id.ry_btn_cancel)
        // Cancel only closes the dialog: no record is saved and the listener is not called.
        cancelBtn.setOnClickListener {
            dismiss()
        }
        confirmBtn = findViewById(R.id.ry_btn_confirm)
        // dismiss runs first so the timer and the speech stop, then the record is sent, and only
        // then does the listener run.
        confirmBtn.setOnClickListener {
            dismiss()
            saveConfirmRecord()
            listener?.onConfirm()
        }

        //TTS
        // The navi SDK throws while its privacy consent is unset; the tip then shows without speech.
        navi = try { AMapNavi.getInstance(context) } catch (e: com.amap.api.maps.AMapException) { null }
        // Traffic updates are switched off because this instance is used here only for voice
        // playback.
        navi?.setTrafficInfoUpdateEnabled(false)
        navi?.setTrafficStatusUpdateEnabled(false)
        // 设置是否内置语音播报功能
        navi?.setUseInnerVoice(true, false)
    }

    /**
     * Runs on every show call rather than once in init. Example: a 1080 px wide screen gives a
     * window 972 px wide.
     */
    private fun initWindowsParams(){
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = (screenWidth * 0.9).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun playBroadcast(response:GetWarmTipResponse){
        //开始语音播报
        if (response.broadcastMode == 1 && !response.content.isNullOrEmpty()){
            ttsListener = WorkReminderTtsListener(response,this)
            // The listener is registered before the delayed playTTS call so that it receives both
            // the start and the end events.
            navi?.addTTSPlayListener(ttsListener)
            Handler(Looper.getMainLooper()).postDelayed({
                navi?.playTTS(response.content, true)
            },500)
        }else {
            updateConfirmButtonEnable(true,"确认出车")
        }
    }

    //TTS播报监听
    class WorkReminderTtsListener(val data:GetWarmTipResponse, val dialog:WorkReminderDialog):TTSPlayListener{
        override fun onPlayStart(text: String?) {
            if (!data.hasCountdown){
                Handler(Looper.getMainLooper()).post({
                    dialog.updateConfirmButtonEnable(false)
                })
            }
        }

        override fun onPlayEnd(text: String?) {
            if (!data.hasCountdown){
                Handler(Looper.getMainLooper()).post({
                    dialog.updateConfirmButtonEnable(true,"确认出车")
                })
            }
        }
    }

    private fun saveConfirmRecord(){
        var request = SaveConfirmRecordRequest()
        val driverInfo = AppRegistry.getConfig().driverInfo
        // The plate is set only when both the driver info and its car response are present;
        // otherwise the request has no plate.
        if (!NullPointUtils.isEmpty(driverInfo) && !NullPointUtils.isEmpty(driverInfo.carResponse)){
            request.plateNo = driverInfo.carResponse.fullPlateNo
        }
        // This is null if show(response, listener) was never called.
        request.tipId = warmTip?.tipId
        // The reply is effectively ignored, because the callback does nothing on success.
        SaveConfirmRecordProtocol().request(request,SaveConfirmRecordCallback())
    }

    /**
     * A null text keeps the current label, and refreshDrawableState redraws the enabled or
     * disabled look.
     */
    private fun updateConfirmButtonEnable(enable:Boolean,text:String? = null){
        if (text != null){
            confirmBtn.text = text
        }
        confirmBtn.isEnabled = enable
        confirmBtn.refreshDrawableState()
    }

    //倒计时
    private fun startCountDown(data:GetWarmTipResponse){
        // Any earlier timer is cancelled first, so two timers never write to the button.
        countDownTimer?.cancel()
        updateConfirmButtonEnable(false)
        // Example: countdownSeconds 5 gives 5000 ms with ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(data.countdownSeconds * 1000L,1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 3999 ms remaining shows as 3s.
                val time = (millisUntilFinished / 1000).toInt()
                confirmBtn.text = "${time}s"
            }

            override fun onFinish() {
                updateConfirmButtonEnable(true,"确认出车")
            }
        }
        countDownTimer!!.start()
    }

    //弹窗关闭
    override fun dismiss() {
        // show(response, listener) calls this on a visible dialog, so re-showing always resets the timer and the
        // speech listener.
        countDownTimer?.cancel()
        countDownTimer = null

        ttsListener?.let {
            // Removing the listener stops a late end event from enabling the button after the
            // dialog has closed.
            navi?.removeTTSPlayListener(it)
        }
        ttsListener = null
        // Cuts off any speech still playing when the dialog closes.
        navi?.stopSpeak()
        super.dismiss()
    }

    fun show(response:GetWarmTipResponse,listener:WorkReminderListener?){
        warmTip = response
        contentTv.text = response.content
        this.listener = listener
        // dismiss clears the timer and the speech listener but not warmTip or listener, so the
        // values set above survive the reset.
        if (isShowing) {
            dismiss()
        }
        initWindowsParams()
        show()
        playBroadcast(response)
        // This runs after playBroadcast, so the countdown disables the button again even when the
        // no-speech branch has just enabled it.
        if (response.hasCountdown && response.countdownSeconds > 0){
            startCountDown(response)
        }
    }

    //提交确认结果
    class SaveConfirmRecordCallback:ProtocolCallback<BaseJsonResponse<*>>(){
        /**
         * No loading indicator is shown for this background request.
         */
        override fun shouldShowLoading(): Boolean {
            return false
        }

        override fun onSuccess(data: BaseJsonResponse<*>) {

        }

    }

    interface WorkReminderListener{
        /**
         * Called only from the confirm button, after the dialog is dismissed and the record has
         * been sent.
         */
        fun onConfirm()
    }

}
