/*
 * Runs a two-way translation screen for typed or spoken text from a driver side (translateMode 1)
 * and a passenger side (translateMode 2), with an optional chat that starts after a QR code is
 * shown. Each input goes through sendTranslation: it appends an entry to translationList, shows
 * it, translates it through TranslationProtocol unless source and target already match, and posts
 * it with the driver or passenger send protocol while inChat is set. A main-looper handler polls
 * the chat through message 1 every 5000 ms. Every path that queues message 1 first removes any
 * pending one, so at most one poll waits in the queue.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.draritra.taxi.ry_a_taxidriver_new.dialog.LanguageSelectDialog
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.tranlation.TranslationInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DriverGetAllMsgRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiOnlineBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TranslationRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GenChatQrcodeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TranslationResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.DriverGetAllMsgProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.DriverSendMsgProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GenChatQrcodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.PsgSendMsgProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TranslationProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.IflytekTtsHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LanguageHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.SpeechRecognitionTool
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.speakWithParams
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.QrCodeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.SpeechRecognitionDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.TranslationActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TranslationView
import app.mvp.view.HostContext
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

/**
 * Entry points set translateMode before doing anything else, because later steps read it: the
 * speech dialog, the recognition result, userType and the target language.
 */
class TranslationPresenter(control: HostContext, view: BaseDialogView<*>):
    PermissionPresenter<TranslationView>(control, view), DetailView {

    companion object {
        /**
         * Builds the plain launch intent for TranslationActivity; it carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, TranslationActivity::class.java)
        }
    }
    /**
     * Assigned in onViewCreated, so onStop and the microphone flow must not run before it.
     */
    private lateinit var speechTool: SpeechRecognitionTool
    private var ttsHelper: IflytekTtsHelper? = null
    private var speechDialog: SpeechRecognitionDialog? = null
    private var languageDialog: LanguageSelectDialog? = null
    /**
     * Written only when a driver-mode recognition result arrives.
     */
    private var speechLanguage: String? = null
    /**
     * Cached after the first successful QR request; its chatId is attached to every poll and send,
     * so before that request they carry a null chatId.
     */
    private var chatResponse: GenChatQrcodeResponse? = null
    /**
     * Set when a poll sees the "Start!@#" entry and cleared by showEndDialog. It controls posting
     * entries to the chat, the end marker in onStop, and restarting the poll in onResume.
     */
    private var inChat = false
    private var qrCodeDialog: QrCodeDialog? = null
    /**
     * Size of the last poll list that was drawn. A poll whose list has the same size is not
     * redrawn.
     */
    private var lastListSize = 0
    /**
     * Passenger entry count from the last redraw; a change moves targetLanguage to the newest
     * passenger entry's language.
     */
    private var lastUserCount = 0
    private val uiHandler = Handler(Looper.getMainLooper())
    private var translateMode = 1
    /**
     * Language that driver entries are translated into. It changes through the picker, passenger
     * speech results and polls.
     */
    private var targetLanguage: String = "en"
    /**
     * Holds local entries until a chat poll replaces the whole list with the server's list.
     */
    private var translationList: ArrayList<TranslationInfo> = ArrayList()
    private var destroyed = false
    /**
     * Consumes every message; only what == 1 triggers a fetch, and only until onDestroy sets
     * destroyed.
     */
    private val pollHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        if (message.what == 1 && !destroyed) {
            pollMessages()
        }
        true
    })

    /**
     * Wires up speech recognition, text-to-speech and the language picker, then shows the current
     * target language.
     */
    override fun onViewCreated(bundle: Bundle?, view: View) {
        super.onViewCreated(bundle, view)
        LanguageHelper.loadLanguages(context)
        speechTool = SpeechRecognitionTool(context)
        speechTool.setListener(object : SpeechRecognitionTool.RecognitionListener {
            override fun onResult(result: String, language: String) {
                RyLog.d("SpeechRecognitionTool", "最终结果: $result")
                // Recognition callbacks are moved onto the main looper before they touch dialogs,
                // state or the list.
                uiHandler.post {
                    if (result.isEmpty()) {
                        showErrorRetry("未识别到语音")
                    } else {
                        // Passenger speech sets the target for later driver entries. For example,
                        // if the passenger is recognised as "ja", the next driver text is
                        // translated into "ja".
                        if(translateMode == 2)  targetLanguage = language
                        else speechLanguage = language
                        // Passes the recognised language as the source, not "auto", so a match
                        // with the target skips the translation request.
                        sendTranslation(result, language)
                    }
                    // Closes the dialog after both the empty and the non-empty branch.
                    speechDialog?.dismiss()
                }
            }
            override fun onError(errorCode: Int, errorMsg: String) {
                RyLog.e("SpeechRecognitionTool", "错误: $errorCode - $errorMsg")
                uiHandler.post {
                    speechDialog?.dismiss()
                    showErrorRetry( "$errorCode - $errorMsg")
                }
            }
            override fun onStarted() {
                RyLog.d("SpeechRecognitionTool", "识别开始")
            }

            override fun onStopped() {
                RyLog.d("SpeechRecognitionTool", "识别停止")
            }

        })
        // 初始化 SDK
        Thread{ speechTool.initSdk() }.start()

        // TTS errors are only logged; speakTranslation does nothing while ttsHelper is null.
        ttsHelper = IflytekTtsHelper.getInstance(context)
        ttsHelper?.init(object: IflytekTtsHelper.TtsCallback {
            override fun onStart() {
                RyLog.d("ttsHelper", "onStart")
            }

            override fun onSuccess() {
                RyLog.d("ttsHelper", "onSuccess")
            }

            override fun onError(code: Int, errorMsg: String) {
                RyLog.e("ttsHelper", "错误: $code - $errorMsg")
            }

            override fun onProgress(progress: String) {
                RyLog.d("ttsHelper", "onProgress: $progress")
            }

        })

        languageDialog = LanguageSelectDialog(context)
        languageDialog?.setOnLanguageSelectedListener(object : LanguageSelectDialog.OnLanguageSelectedListener {
            override fun onLanguageSelected(lg: String?) {
                // A null selection keeps the current language.
                targetLanguage = lg ?: targetLanguage
                LanguageHelper.getChineseName(targetLanguage)?.let {
                    // showTranslationError is used here to show the Chinese name of the selected
                    // language.
                    this@TranslationPresenter.view.showTranslationError(it)
                }
                languageDialog?.dismiss()
            }
        })
        // Shows the name of the default "en" at startup.
        LanguageHelper.getChineseName(targetLanguage)?.let { this.view.showTranslationError(it) }
    }

    override fun speakTranslation(index: Int) {
        // Out-of-range indexes are ignored. The entry's translated text is spoken with its own
        // pronunciation code.
        if (ListUtils.checkPositionRight(index, translationList)) {
            val translationInfo: TranslationInfo = translationList[index]
            ttsHelper?.let {
                it.speakWithParams(
                    translationInfo.dstText,
                    translationInfo.getPronunciationCode()
                );
            }
        }
    }

    /**
     * Typed passenger text is sent with source "auto", so it is always translated into "zh".
     */
    override fun translatePassengerText(text: String) {
        translateMode = 2
        sendTranslation(text, "auto")
        this.view.showTranslationEmpty()
    }

    /**
     * The permission callback opens the speech dialog, so the mode must be set first.
     */
    override fun startPassengerVoiceInput() {
        translateMode = 2
        requestRecordPermission()
    }

    override fun showLanguagePicker() {
        languageDialog?.showLanguages(LanguageHelper.getLanguages(), targetLanguage)
    }

    override fun translateDriverText(text: String) {
        translateMode = 1
        sendTranslation(text, "auto")
        this.view.showTranslationEmpty()
    }

    override fun startDriverVoiceInput() {
        translateMode = 1
        requestRecordPermission()
    }

    /**
     * Requests the chat QR data once and reuses it afterwards. If the reply has no result, nothing
     * is shown and the next call requests again.
     */
    override fun showChatQrCode() {
        if (this.chatResponse == null) {
            GenChatQrcodeProtocol().request(
                TaxiOnlineBaseRequest(),
                object : LoadingProtocolCallback<BaseJsonResponse<GenChatQrcodeResponse>>() {
                    override fun onSuccess(response: BaseJsonResponse<GenChatQrcodeResponse>) {
                        response.result?.let {
                            chatResponse = it
                            showQrcode()
                        }
                    }
                })
        } else {
            showQrcode()
        }
    }

    override fun onStop() {
        super.onStop()
        // Posts the end marker with sendPollMsg false, so no poll is scheduled after the screen
        // stops. A poll that later reads this marker shows the end dialog.
        if (inChat) {
            val info = TranslationInfo()
            info.srcText = "End!@#"
            info.dstText = "End!@#"
            info.from = "en"
            sendMessage(info, false)
        }
        speechDialog?.dismiss()
        languageDialog?.dismiss()
        // Both tools are released here, not in onDestroy.
        speechTool.release()
        ttsHelper?.release()
        // Drops every pending handler message, not only message 1.
        pollHandler.removeCallbacksAndMessages(null)
    }

    /**
     * BaseMvpActivity dispatches this when the screen is destroyed. A poll reply or send
     * callback that lands after it no longer runs another fetch.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
    }

    override fun onResume() {
        super.onResume()
        if (inChat) {
            // Coming back to the screen during a chat triggers an immediate poll, which then
            // reschedules itself every 5000 ms.
            pollHandler.removeMessages(1)
            pollHandler.sendEmptyMessage(1)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only cancels a queued poll. A poll reply that arrives later still schedules the next
        // one, because the callbacks do not check for pause.
        pollHandler.removeMessages(1)
    }

    /**
     * Fetches the whole chat history for the cached chatId and rebuilds the displayed list from
     * it.
     */
    private fun pollMessages() {
        DriverGetAllMsgProtocol().request(DriverGetAllMsgRequest(this.chatResponse?.chatId),
            object : ProtocolCallback<BaseJsonResponse<ArrayList<TranslationInfo>>>() {
                override fun onSuccess(response: BaseJsonResponse<ArrayList<TranslationInfo>>) {
                    var psgCount = 0
                    var lastPsgItem: TranslationInfo? = null

                    val result = response.result
                    if (result != null) {
                        val newList = ArrayList<TranslationInfo>()
                        for (item in result) {
                            // The start marker sets the chat active, closes the QR dialog and is
                            // kept out of the list.
                            if (item.srcText == "Start!@#") {
                                inChat = true
                                qrCodeDialog?.dismiss()
                                continue
                            } else if (item.srcText == "End!@#") {
                                // Returns without rescheduling, so polling stops at the end
                                // marker.
                                showEndDialog("本次聊天结束")
                                return
                            } else if (item.userType == 2) {
                                psgCount++
                                lastPsgItem = item
                            }
                            newList.add(item)
                        }
                        // Until a start marker is seen, results are dropped but polling continues,
                        // so the QR dialog keeps waiting.
                        if (inChat) {
                            // Redraws only when the entry count changes. For example, a previous
                            // size of 4 and a new size of 4 leaves the screen alone, while a new
                            // size of 5 redraws.
                            if (lastListSize != newList.size) {
                                // If the passenger count goes from 2 to 3 and the third entry's
                                // from is "fr", later driver text is translated into "fr" and the
                                // picker label updates.
                                if (lastUserCount != psgCount) {
                                    this@TranslationPresenter.lastUserCount = psgCount
                                    lastPsgItem?.let {
                                            targetLanguage = it.from
                                        LanguageHelper.getChineseName(targetLanguage)?.let {
                                            this@TranslationPresenter.view.showTranslationError(it)
                                        }
                                    }
                                }
                                lastListSize = newList.size
                                translationList = newList
                                this@TranslationPresenter.view.showTranslations(translationList)
                            }
                        }
                    }
                    pollHandler.removeMessages(1)
                    pollHandler.sendEmptyMessageDelayed(1, 5000)
                }

                override fun onError(error: ErrorMsg?) {
                    super.onError(error)
                    pollHandler.removeMessages(1)
                    // Error code 2670 ends the chat with the server's message and stops polling.
                    // Any other error retries after 5000 ms.
                    if(error?.errCode == 2670){
                        showEndDialog(error.errMsg)
                    }else{
                        pollHandler.sendEmptyMessageDelayed(1, 5000)
                    }
                }

                override fun isSilent(): Boolean {
                    return false
                }
            }
        )
    }

    private fun sendTranslation(text: String, from: String) {
        // Empty text adds no entry and makes no request.
        if (text.isEmpty()) {
            // 处理空结果
            return
        }
        if (this.inChat) {
            // The queued poll is cancelled here; the send callbacks queue the next one.
            this.pollHandler.removeMessages(1)
        }
        val info = TranslationInfo()
        info.userType = this.translateMode
        info.srcText = text
        info.from = from
        // Driver entries go to targetLanguage and passenger entries go to "zh".
        info.to = if (this.translateMode == 1) this.targetLanguage else "zh"
        // A source of "auto" never matches, so typed text is always sent for translation.
        // Recognised "zh" passenger speech with target "zh" is copied unchanged.
        if (info.from == info.to) {
            info.dstText = info.srcText
        }
        // The entry is shown before it is translated. translateMessage later fills in the same
        // object and redraws the list.
        translationList.add(info)
        this.view.showTranslations(translationList)
        if (this.translateMode == 2) {
            // Passenger speech may have just changed targetLanguage, so its name is shown again.
            LanguageHelper.getChineseName(this.targetLanguage)?.let { this.view.showTranslationError(it) }
        }
        if (info.from == info.to) {
            if (this.inChat) {
                when (info.userType) {
                    1 -> sendMessage(info)
                    2 -> sendPassengerMessage(info)
                    else -> {}
                }
            }
        } else {
            translateMessage(info)
        }
    }

    /**
     * Tags the entry with the chat and posts it. After success or any error other than 2670, an
     * immediate poll is triggered unless sendPollMsg is false.
     */
    fun sendMessage(translation: TranslationInfo, sendPollMsg: Boolean = true) {
        translation.chatId = this.chatResponse?.chatId
        DriverSendMsgProtocol().request(translation, object :
            ProtocolCallback<BaseJsonResponse<Any?>>() {
            override fun onSuccess(response: BaseJsonResponse<Any?>) {
                pollHandler.removeMessages(1)
                if(sendPollMsg) pollHandler.sendEmptyMessage(1)
            }
            override fun onError(error: ErrorMsg?) {
                super.onError(error)
                pollHandler.removeMessages(1)
                if(error?.errCode == 2670){
                    showEndDialog(error.errMsg)
                }else{
                    if(sendPollMsg) pollHandler.sendEmptyMessage(1)
                }


            }
        })
    }

    /**
     * Passenger version of sendMessage. It always triggers an immediate poll unless the error code
     * is 2670.
     */
    private fun sendPassengerMessage(translation: TranslationInfo) {
        translation.chatId = this.chatResponse?.chatId
        PsgSendMsgProtocol().request(translation, object :
            ProtocolCallback<BaseJsonResponse<Any?>>() {
            override fun onSuccess(response: BaseJsonResponse<Any?>) {
                this@TranslationPresenter.pollHandler.removeMessages(1)
                this@TranslationPresenter.pollHandler.sendEmptyMessage(1)
            }
            override fun onError(error: ErrorMsg?) {
                super.onError(error)
                this@TranslationPresenter.pollHandler.removeMessages(1)
                if(error?.errCode == 2670){
                    showEndDialog(error.errMsg)
                }else{
                    this@TranslationPresenter.pollHandler.sendEmptyMessage(1)
                }
            }
        })
    }

    private fun showSpeechDialog() {
        // The dialog opens only if recognition actually started. Stopping from the dialog ends
        // recognition, and the listener then closes the dialog.
        if (speechTool.startRecognition()) {
            speechDialog = SpeechRecognitionDialog(context)
            speechDialog?.showRecognition(this.translateMode, object : SpeechRecognitionDialog.RecognitionStopCallback {
                override fun onStop() {
                    speechTool.stopRecognition()
                }
            })
        }
    }

    private fun showEndDialog(text: String) {
        // Cleared first, so onStop sends no end marker and new entries are no longer posted.
        // Confirming closes the screen.
        this.inChat = false
        val translationDialog = CommonDialog(context)
        translationDialog.showWithButtons(null, text, null, "确定", false, object : CommonDialog.CommonDialogListener {
            override fun onCancel() {}

            override fun onConfirm() {
                translationDialog.dismiss()
                this@TranslationPresenter.finish()
            }
        })
    }


    private fun showErrorRetry(text: String) {
        val translationDialog = CommonDialog(context)
        translationDialog.showWithButtons(null, text, "返回", "重试", false,
            object : CommonDialog.CommonDialogListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    translationDialog.dismiss()
                    // Retry runs the permission flow again with the current translateMode, so it
                    // records for the same side.
                    requestRecordPermission()
                }
            })
    }

    private fun requestRecordPermission() {
        XXPermissions.with(this@TranslationPresenter.context).permission(Permission.RECORD_AUDIO).request(
            object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // Speech opens only when every requested permission is granted and the SDK has
                    // finished its background initialisation; otherwise a toast explains why.
                    if (allGranted) {
                        if (speechTool.isSdkInitialized()) {
                            showSpeechDialog()
                        } else {
                            ToastUtils.toast("语音识别初始化失败")
                        }
                    }
                }
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    ToastUtils.toast("权限未开启，无法进行语音识别")
                }
            })
    }

    private fun translateMessage(translation: TranslationInfo) {
        val request = TranslationRequest()
        request.srcText = translation.srcText
        request.from = translation.from
        request.to = translation.to
        TranslationProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<TranslationResponse>>() {
            // Only a reply with a result updates the entry. The server's from and to replace the
            // request values, including "auto". The entry is then posted to the chat if one is
            // active.
            override fun onSuccess(response: BaseJsonResponse<TranslationResponse>) {
                if (response.result != null) {
                    translation.dstText = response.result!!.dst
                    translation.from = response.result!!.from
                    translation.to = response.result!!.to
                    this@TranslationPresenter.view.showTranslations(translationList)
                    if (this@TranslationPresenter.inChat) {
                        when (translation.userType) {
                            1 -> this@TranslationPresenter.sendMessage(translation)
                            2 -> this@TranslationPresenter.sendPassengerMessage(translation)
                            else -> {}
                        }
                    }
                }
            }
        })
    }

    private fun showQrcode() {
        // Creates a new dialog on each call, then schedules a poll after 5000 ms to detect the
        // start marker.
        this.qrCodeDialog = QrCodeDialog(this.context)
        if (this.qrCodeDialog != null && this.chatResponse != null) {
            this.qrCodeDialog?.showQrCode(this.chatResponse!!.qrCodeUrl)
        }
        this.pollHandler.removeMessages(1)
        this.pollHandler.sendEmptyMessageDelayed(1, 5000)
    }

}
