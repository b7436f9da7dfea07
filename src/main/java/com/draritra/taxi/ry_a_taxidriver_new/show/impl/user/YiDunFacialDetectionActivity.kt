/*
 * Runs a camera liveness check for a driver and reports the outcome to the server. onCreate reads
 * an init request and an id from the launching Intent, binds an AliveDetector to the preview, and
 * routes its listener callbacks into the distance view, the face view, the aura view and the
 * dialogs; detection starts once the camera permission is granted. A passed check sends the
 * detector's token to verifyResult, which polls every 5 seconds while the status is 2, clears the
 * user's face-identification flag on 1, and offers a retry on 0 or 3. A retry goes through
 * startIdentification, which fetches a new faceIdentificationId before detection restarts; giving
 * up in scenario 1 posts a LogoutEvent before the page closes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.netease.nis.alivedetected.ActionType
import com.netease.nis.alivedetected.AliveDetector
import com.netease.nis.alivedetected.DetectedListener
import com.netease.nis.alivedetected.NISCameraPreview
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.YiDunInitFaceIdentificationRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.YiDunLivenessFailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.YiDunVerifyResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.YiDunInitFaceIdentificationResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.YiDunVerifyResultResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.YiDunInitFaceIdentificationProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.YiDunLivenessFailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.YiDunVerifyResultProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ToastDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView
import com.draritra.taxi.ry_a_taxidriver_new.show.common.yi_dun_view.FaceAuraColorView
import com.draritra.taxi.ry_a_taxidriver_new.show.common.yi_dun_view.FaceDetectRoundView
import com.draritra.taxi.ry_a_taxidriver_new.show.common.yi_dun_view.SpaceLivenessView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import org.greenrobot.eventbus.EventBus

/**
 * 易盾活体检测页面
 */
class YiDunFacialDetectionActivity : RyBaseActivity() {

    // 执行者
    private var detector: AliveDetector? = null

    // 存储动作ID的数组
    private var actionTypes: Array<ActionType>? = null

    // 状态变量，用于跟踪当前状态
    private var actionState = -1

    /**
     * Copied from request.scenarioType in onCreate. The value 1 (SCENARIO_TYPE_WORK_START) makes
     * the back button, the retry dialog's cancel and the permission dialog's dismissal post a
     * LogoutEvent before closing.
     */
    private var scenarioType = 1

    /**
     * Shown during the detector's near/far distance stage. It is hidden again when that stage
     * reports ACTION_PASSED or when a new identification starts.
     */
    private var spaceLivenessView: SpaceLivenessView? = null

    private var faceDetectRoundView: FaceDetectRoundView? = null

    private var faceAuraColorView: FaceAuraColorView? = null

    /**
     * The default instance is replaced in onCreate by the Intent extra, and startIdentification
     * sends that same object again on every retry.
     */
    private var request: YiDunInitFaceIdentificationRequest = YiDunInitFaceIdentificationRequest()

    /**
     * Starts as the id passed to newIntent and is overwritten by the server's id after each
     * successful startIdentification. verifyResult and reportLivenessFail send whichever value is
     * current.
     */
    private var faceIdentificationId: String? = ""

    /**
     * Holds the delayed verifyResult polls on the main thread. onDestroy clears it so no poll
     * fires after the page is gone.
     */
    private val pollHandler = Handler(Looper.getMainLooper())

    /**
     * Lazy, so it is built with the activity context on first use. The retry prompts and the
     * success message share this one dialog, so showing one replaces the other.
     */
    private val tipDialog by lazy {
        CommonDialog(activityContext)
    }

    private val loadingDialog by lazy {
        ToastDialog(activityContext)
    }

    /**
     * Builds the Intent that onCreate expects. Both extras are read back under the same keys.
     */
    companion object Launcher {
        private const val KEY_REQUEST = "KEY_REQUEST"
        private const val KEY_ID = "KEY_ID"
        private const val SCENARIO_TYPE_WORK_START = 1

        /**
         * onCreate reads the request with getSerializableExtra and a non-null cast, so it has to
         * arrive as a Serializable extra.
         */
        fun newIntent(
            context: Context?,
            request: YiDunInitFaceIdentificationRequest,
            id: String
        ): Intent {
            val intent = Intent(context, YiDunFacialDetectionActivity::class.java)
            intent.putExtra(YiDunFacialDetectionActivity.KEY_REQUEST, request)
            intent.putExtra(YiDunFacialDetectionActivity.KEY_ID, id)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ry_user_activity_yi_dun_facial_detection)
        // This cast is not nullable, so starting the page without KEY_REQUEST throws here. Launch
        // it through newIntent.
        request =
            intent.getSerializableExtra(KEY_REQUEST) as YiDunInitFaceIdentificationRequest
        faceIdentificationId = intent.getStringExtra(KEY_ID)
        scenarioType = request.scenarioType
        
        val topView = findViewById<TopView>(R.id.ry_top_title)!!
        topView.setTitle(getString(R.string.ry_user_title_face_identification_hint))
        topView.setleftIvResource(R.drawable.ry_ic_back)
        topView.setLeftIvListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Same rule as the retry dialog's cancel: in scenario 1, leaving the page also
                // logs the user out.
                if (scenarioType == 1) {
                    EventBus.getDefault().post(LogoutEvent())
                }
                finishPage()
            }
        })


        // 设置视频预览的显示部分
        val cameraPreview = findViewById<View>(
            com.baidu.navisdk.embed.R.id.surface_view
        ) as NISCameraPreview
        spaceLivenessView = findViewById(R.id.space_liveness_view)
        faceDetectRoundView = findViewById(R.id.face_detect_view)
        faceAuraColorView = findViewById(R.id.detect_aura)
        // The detector comes from getInstance. Its debug mode follows AppRegistry.isReady(). init
        // binds it to the preview surface, but detection does not start until requestPermission
        // reports the camera permission as granted.
        detector = AliveDetector.getInstance()
        detector?.setDebugMode(AppRegistry.isReady())
        detector?.init(
            this@YiDunFacialDetectionActivity,
            cameraPreview,
            "YOUR_YIDUN_BUSINESS_ID"
        )
        // 设置晃动阈值
        detector?.setShakeThreshold(100)
        // 设置检测到的监听器
        detector?.setDetectedListener(object : DetectedListener {
            // Keeps the action sequence the detector will ask for and logs the action ids with no
            // separator; for example, ids 1 and 2 are logged as "12".
            override fun onActionCommands(actionTypes: Array<ActionType>) {
                this@YiDunFacialDetectionActivity.actionTypes = actionTypes
                RyLog.i(
                    "YiDunFacialDetectionActivity",
                    "活体检测动作序列为:" + joinActionIds(actionTypes)
                )
            }

            // Any value other than -1 is used as the aura colour and makes the view visible. -1
            // hides the view if it is showing.
            override fun onBackgroundColor(abs: Int) {
                if (abs != -1) {
                    faceAuraColorView?.visibility = View.VISIBLE
                    faceAuraColorView?.setAuraColor(abs)
                } else {
                    faceAuraColorView?.let {
                        if (it.visibility == View.VISIBLE) {
                            it.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onCheck() {
                RyLog.i("YiDunFacialDetectionActivity", "onCheck")
            }

            // Asks the driver to retry with the error code and message in the title, and reports
            // the failure to the server together with the token s1.
            override fun onError(i: Int, s: String?, s1: String?) {
                RyLog.e(
                    "YiDunFacialDetectionActivity",
                    "listener [onError] 活体检测出错,原因:${s} token:$s1"
                )

                showRetryDialog(
                    "识别验证失败$i：$s",
                    "请重新验证"
                )

                reportLivenessFail("[识别验证失败] code:${i}, msg:${s}", s1)
            }

            // The message tells the driver that the actions must be finished within 30 seconds.
            override fun onOverTime() {
                showRetryDialog("识别验证超时", "请在30秒内完成动作")
            }

            // b only means the detector passed locally. The token s still goes to verifyResult for
            // the server's verdict, and a local failure is reported with the same token.
            override fun onPassed(b: Boolean, s: String?) {
                RyLog.i("YiDunFacialDetectionActivity", "onPassed: $b, $s")
                if (b) { // 系统检测通过
                    loadingDialog.showToast("正在识别验证，请稍等...")
                    verifyResult(s)
                } else {
                    showRetryDialog("识别验证失败", "请重新验证")
                    reportLivenessFail("[识别验证失败]", s)
                }
            }

            override fun onReady(b: Boolean) {
                RyLog.i("YiDunFacialDetectionActivity", "onReady: $b")
            }

            // Switches to the distance-stage view, which also resets actionState so the first
            // near/far hint is shown.
            override fun onSpaceLiveness(i: Int) {
                showSpaceLivenessView()
            }

            // ACTION_PASSED switches back to the face view. Only the near/far action types are
            // handled below, and only tip types 0, 7, 8 and 100; all others are ignored.
            // actionState remembers the last type, so showTooFar or showTooClose runs once per
            // change: three type-7 tips in a row call showTooFar once.
            override fun onSpaceStateTipChanged(actionType: ActionType?, tip: String?, type: Int) {
                if (actionType == ActionType.ACTION_PASSED) {
                    showFaceDetectView()
                }
                when (actionType) {
                    ActionType.ACTION_SPACE_NEAR, ActionType.ACTION_SPACE_FAR -> {
                        when (type) {
                            0 -> {
                                spaceLivenessView?.setRingType(1)
                                spaceLivenessView?.setTipSecondText(tip ?: "请保持不动")
                                // Type 0 sets ring type 1 with a hold-still hint, and stores 0 so
                                // that a later 7 or 8 counts as a change again.
                                actionState = 0

                            }
                            7 -> {
                                spaceLivenessView?.setDistanceType(1)
                                // Too far: distance type 1 with a move-closer hint. The animation
                                // runs only when the state changes from some other state to 7.
                                if (actionState != 7) {
                                    spaceLivenessView?.showTooFar()
                                }
                                spaceLivenessView?.setRingType(0)
                                spaceLivenessView?.setTipSecondText(tip ?: "请略微靠近屏幕")
                                actionState = 7
                            }
                            8 -> {
                                spaceLivenessView?.setDistanceType(0)
                                // Too close: the mirror of the type-7 case, with distance type 0
                                // and a move-away hint.
                                if (actionState != 8) {
                                    spaceLivenessView?.showTooClose()
                                }
                                spaceLivenessView?.setRingType(0)
                                spaceLivenessView?.setTipSecondText(tip ?: "请略微远离屏幕")
                                actionState = 8
                            }
                            // Type 100 clears the view and returns actionState to -1, so the next
                            // too-far or too-close tip counts as a new change.
                            100 -> {
                                spaceLivenessView?.reset()
                                actionState = -1
                            }
                        }
                    }

                    else -> {
                    }

                }
            }

            // Every action type passes through handleStateTip, which decides which line of which
            // view the tip goes to.
            override fun onStateTipChanged(actionType: ActionType?, tip: String?, order: Int) {
                RyLog.i(
                    "YiDunFacialDetectionActivity",
                    "onStateTipChanged: $actionType, $tip, $order"
                )
                handleStateTip(actionType, tip)
            }

        })

        // 检查并请求必要权限
        requestPermission()
    }

    /**
     * Pending polls are dropped first, so a delayed verifyResult cannot run against a destroyed
     * page. The detector is then stopped, destroyed and cleared. Reading isShowing on a lazy
     * dialog builds that dialog if it was never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollHandler.removeCallbacksAndMessages(null)
        detector?.stopDetect()
        detector?.destroy()
        detector = null
        if (tipDialog.isShowing) {
            tipDialog.dismiss()
        }
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Detection stops whenever the page leaves the foreground. The retry dialog shown here is the
     * only way to resume, because its confirm button runs startIdentification again.
     */
    override fun onStop() {
        super.onStop()
        detector?.stopDetect()
        // 切到后台或熄屏后，提示“识别验证失败，请重新验证”
        showRetryDialog("识别验证失败", "请重新验证")
    }

    override fun initDelegate() {
        // no impl
    }

    /**
     * Wrapped in runOnUiThread so listener callbacks can call it from any thread. It also resets
     * actionState so the distance hints start fresh.
     */
    private fun showSpaceLivenessView() {
        runOnUiThread {
            actionState = -1
            spaceLivenessView?.visibility = View.VISIBLE
            spaceLivenessView?.reset()
            faceDetectRoundView?.visibility = View.GONE
            faceDetectRoundView?.reset()
        }
    }

    /**
     * Unlike showFaceDetectLayoutNow, this does not reset faceDetectRoundView, so tips already on
     * the face view are kept.
     */
    private fun showFaceDetectView() {
        runOnUiThread {
            spaceLivenessView?.visibility = View.GONE
            spaceLivenessView?.reset()
            faceDetectRoundView?.visibility = View.VISIBLE
        }
    }

    /**
     * 在当前线程直接切换到人脸检测布局
     */
    private fun showFaceDetectLayoutNow() {
        // Runs synchronously. startIdentification calls it right before startDetect, so the face
        // layout is in place before detection restarts.
        spaceLivenessView?.visibility = View.GONE
        spaceLivenessView?.reset()
        faceDetectRoundView?.visibility = View.VISIBLE
        faceDetectRoundView?.reset()
    }

    /**
     * Sends the stored init request again. A non-null result closes the retry dialog, replaces
     * faceIdentificationId and restarts detection. A null result changes nothing here, and
     * detection stays stopped.
     */
    private fun startIdentification() {
        YiDunInitFaceIdentificationProtocol().request(request, object: ProtocolCallback<BaseJsonResponse<YiDunInitFaceIdentificationResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<YiDunInitFaceIdentificationResponse>) {
                val result = response.result
                if (null != result) {
                    tipDialog.dismiss()
                    faceIdentificationId = result.faceIdentificationId
                    showFaceDetectLayoutNow()
                    detector?.startDetect()
                }
            }
        })
    }

    /**
     * 验证识别结果
     */
    private fun verifyResult(token: String?) {
        // This local request hides the activity's init request field; only the id and the token
        // are sent.
        val request = YiDunVerifyResultRequest()
        request.faceIdentificationId = faceIdentificationId
        request.token = token
        YiDunVerifyResultProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<YiDunVerifyResultResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<YiDunVerifyResultResponse>) {
                val result = response.result
                if (null != result) {
                    when (result.identificationStatus) {
                        // Status 2 asks again after 5000 ms with the same token. This repeats
                        // until the status changes or the page is destroyed, and the isDestroyed
                        // check stops a new poll from being posted after that.
                        2 -> {
                            //5秒后重新发起查询
                            if (!isDestroyed) {
                                pollHandler.postDelayed({
                                    verifyResult(token)
                                }, 5000)
                            }
                        }
                        1 -> {
                            // On status 1, the flag is cleared and saved only when a user is
                            // logged in and the flag is still set.
                            if (AppRegistry.getConfig().getUserManager().isLoggedIn()) {
                                val config =
                                    AppRegistry.getConfig().getUserManager().getUser()
                                if (config.isNeedFaceIdentification) {
                                    config.isNeedFaceIdentification = false
                                    AppRegistry.getConfig().getUserManager().saveUser(config)
                                }
                            }

                            // The success message offers one button, which starts the main page
                            // and then closes this one.
                            loadingDialog.dismiss()
                            tipDialog.showWithButtons(
                                null,
                                result.identificationMessage,
                                null,
                                "返回首页",
                                false,
                                object : CommonDialog.CommonDialogListener {
                                    override fun onConfirm() {
                                        activityContext.startActivity(
                                            DriverHomePresenter.getMainIntent(
                                                activityContext
                                            )
                                        )
                                        // finishPage runs after the main intent has been started.
                                        finishPage()
                                    }

                                    override fun onCancel() {
                                    }
                                })
                        }
                        // Statuses 3 and 0 both offer a retry with the server's message. Any other
                        // status does nothing here.
                        3 -> {
                            showRetryDialog("识别验证失败", result.identificationMessage)
                        }
                        0 -> {
                            showRetryDialog("识别验证失败", result.identificationMessage)
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * A top tip is shown on both views. Two known detector messages are replaced with two-line
     * versions, and null becomes empty. A non-top tip clears both top lines and goes to the face
     * view's second line only.
     */
    private fun setTipText(msg: String?, isTopTip: Boolean) {
        if (isTopTip) {
            var tip = msg
            if (tip == "请移动人脸到摄像头视野中间") {
                tip = "请正对手机屏幕\n将面部移入框内"
            } else if (tip == "请正视摄像头视野中间并保持不动") {
                tip = "请正视摄像头\n并保持不动"
            } else if (tip == null) {
                tip = ""
            }
            faceDetectRoundView?.setTipTopText(tip)
            spaceLivenessView?.setTipTopText(tip)

        } else {
            faceDetectRoundView?.setTipTopText("")
            faceDetectRoundView?.setTipSecondText(msg ?: "")
            spaceLivenessView?.setTipTopText("")
        }
    }

    /**
     * 处理检测状态提示
     */
    private fun handleStateTip(type: ActionType?, message: String?) {
        // Only ACTION_ERROR tips go to the top line. ACTION_PASSED is just logged, and every other
        // type, null included, goes to the second line.
        when (type) {
            ActionType.ACTION_ERROR -> setTipText(message, true)
            ActionType.ACTION_PASSED ->
                RyLog.i("YiDunFacialDetectionActivity", "检测通过")
            else -> setTipText(message, false)
        }
    }

    /**
     * 用于构建动作ID的字符串
     */
    private fun joinActionIds(actionTypes: Array<ActionType>?): String {
        // Appends the ids with no separator, so a null or empty array gives "".
        val builder = StringBuilder()
        actionTypes?.forEach { builder.append(it.actionID) }
        return if (TextUtils.isEmpty(builder.toString())) "" else builder.toString()
    }

    /**
     * The loading dialog is closed first so that only the retry prompt is visible. "重试" (retry)
     * restarts identification. "返回" (back) logs out in scenario 1 and then closes the page.
     */
    private fun showRetryDialog(title: String, message: String) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        tipDialog.showWithButtons(
            title,
            message,
            "返回",
            "重试",
            false,
            object : CommonDialog.CommonDialogListener {
                override fun onConfirm() {
                    startIdentification()
                }

                override fun onCancel() {
                    // Only the work-start scenario posts LogoutEvent. finishPage runs in every
                    // scenario.
                    if (scenarioType == SCENARIO_TYPE_WORK_START) {
                        // 退出登录
                        EventBus.getDefault().post(
                            LogoutEvent()
                        )
                    }
                    finishPage()
                }

            })
    }

    /**
     * Reports a failure without a loading indicator and ignores the response, so the retry dialog
     * is not held up by this call. It uses the current faceIdentificationId.
     */
    private fun reportLivenessFail(desc: String, token: String?) {
        val request = YiDunLivenessFailRequest()
        request.faceIdentificationId = faceIdentificationId
        request.errorMsg = desc
        request.token = token
        YiDunLivenessFailProtocol().request(request, object: ProtocolCallback<BaseJsonResponse<*>>() {
            override fun shouldShowLoading(): Boolean {
                    return false
                }

            override fun onSuccess(response: BaseJsonResponse<*>) {
                // no impl
            }
        })
    }

    /**
     * 权限的处理
     */
    private fun requestPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {

                // Detection starts only when every requested permission was granted. CAMERA is the
                // only one requested, so permissions[0] is the camera.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        return
                    }
                    when (permissions[0]) {
                        Manifest.permission.CAMERA -> {
                            detector?.startDetect()
                        }
                        else -> {
                        }
                    }
                }

                // A refused permission shows DialogUtils' permission dialog. Dismissing it leaves
                // the page the same way as the retry dialog's cancel.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // Dismissing the permission dialog follows the same path as the back button:
                    // logout for work-start, then finishPage.
                    DialogUtils.showPermissionDialog(this@YiDunFacialDetectionActivity, permissions[0],
                        DialogInterface.OnDismissListener {
                            if (scenarioType == SCENARIO_TYPE_WORK_START) {
                                // 退出登录
                                EventBus.getDefault().post(
                                    LogoutEvent()
                                )
                            }
                            finishPage()
                        })
                }
            })
    }

}
