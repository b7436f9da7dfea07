/*
 * Logs JPush callbacks and drives fetching of the push registration ID with a capped retry loop.
 * When onCommandResult gets cmd 2005 with an empty message, scheduleRegIdRetry posts a delayed
 * requestRegId on the main handler. A non-empty message stops the loop, saves the ID in
 * preferences and hands off to JPushAliasManager. The retry count and the pending runnable live in
 * the companion and change only on the main thread, through runOnMain or the handler. The
 * connection flag is kept there too, so onConnected reports only changes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.push

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushErrEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

class PushNewReceiver : JPushMessageReceiver() {

    companion object {
        private const val TAG = "JPush"
        private const val MAX_REGID_RETRY_COUNT = 5
        private const val RETRY_BACKOFF_CAP = 16_000L

        /**
         * This main-thread handler is used both to switch onto the main thread and to delay
         * retries.
         */
        private val mHandler: Handler = Handler(Looper.getMainLooper())
        /**
         * The pending retry is kept here so that resetRetryState can remove it from the queue.
         */
        private var regIdRetryRunnable: Runnable? = null
        /**
         * Counts retries scheduled since the last reset; reaching MAX_REGID_RETRY_COUNT ends the
         * loop.
         */
        private var regIdRetryCount = 0

        /** JPush 连接状态 */
        private var pushIsConnected = true

        @JvmStatic
        fun cancelRegIdRetry() {
            runOnMain {
                resetRetryState()
            }
        }

        @JvmStatic
        fun startRegIdRetry(context: Context?) {
            // The application context is taken before posting, so the queued work does not keep
            // the caller's context.
            val appContext = context?.applicationContext
            runOnMain {
                // This only asks for the ID; the retry count is not reset here, so a loop already
                // running keeps its count.
                requestRegId(appContext)
            }
        }

        private fun resetRetryState() {
            // Removing the callback stops a retry still waiting in the queue, so it cannot fire
            // after the loop ends.
            regIdRetryRunnable?.let { mHandler.removeCallbacks(it) }
            regIdRetryRunnable = null
            regIdRetryCount = 0
        }

        private fun requestRegId(context: Context?) {
            // The returned ID is not used; the loop continues only through the next cmd 2005
            // callback in onCommandResult.
            JPushInterface.getRegistrationID(context)
        }

        private fun scheduleRegIdRetry(context: Context?) {
            // Five retries are allowed; on the sixth empty callback the count is already 5, so
            // PushErrEvent 9001 is posted and the state reset, and a later loop starts from zero.
            if (regIdRetryCount >= MAX_REGID_RETRY_COUNT) {
                RyLog.e(TAG, "获取 RegistrationID 失败，已达最大重试次数: $MAX_REGID_RETRY_COUNT")
                EventBus.getDefault()
                    .post(PushErrEvent(9001))
                resetRetryState()
                return
            }

            // The count is raised before the delay is worked out. First retry: count 1, shift
            // min(0, 4) = 0, giving 1000 ms. Third: shift 2, giving 4000 ms. Fifth: shift 4,
            // giving 16000 ms, which equals the cap.
            regIdRetryCount++

            RyLog.e(TAG, "jpush 尚未成功注册极光推送，第 $regIdRetryCount 次重试")
            // 指数退避：1s、2s、4s、8s，最多 16s
            val delayMs = (1000L shl (minOf(regIdRetryCount - 1, 4)))
                .coerceAtMost(RETRY_BACKOFF_CAP)
            // Every retry reuses the application context captured when the loop was scheduled.
            regIdRetryRunnable = Runnable { requestRegId(context) }
            mHandler.postDelayed(regIdRetryRunnable!!, delayMs)
        }

        private fun runOnMain(action: () -> Unit) {
            // On the main looper the action runs at once; from any other thread it is posted to
            // the main handler and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                mHandler.post { action() }
            }
        }
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        RyLog.i(TAG, "[onAliasOperatorResult] $jPushMessage")
        // Alias results go to JPushAliasManager before the base implementation runs.
        JPushAliasManager.getInstance().handleAliasResult(jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        RyLog.i(TAG, "[onCheckTagOperatorResult] $jPushMessage")
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        RyLog.i(TAG, "[onCommandResult] $cmdMessage")

        when (cmdMessage.cmd) {
            0 -> {
                // Runs push initialization again and reports the error code together with the
                // whole message.
                PushInitializer.INSTANCE.init()
                LogReporter.reportLog(
                    "JPush", cmdMessage.errorCode.toString(),
                    "cmdMessage：$cmdMessage")
            }
            // 重新获取 RegistrationID
            2008 -> requestRegId(context)
            // RegistrationID 回调，msg 为 rid
            2005 -> {
                // A null or empty msg means no ID yet, so another retry is scheduled on the main
                // thread; any cmd value not listed falls into the empty else branch.
                if (cmdMessage.msg.isNullOrEmpty()) {
                    val appContext = context?.applicationContext
                    runOnMain {
                        scheduleRegIdRetry(appContext)
                    }
                } else {
                    // Clears the count and any queued retry, at once on the main thread or through
                    // a post otherwise; the ID is then saved before the alias step is scheduled.
                    cancelRegIdRetry()
                    // 持久化 RegistrationID
                    AppRegistry.getPreferences().put(R.string.ry_sp_jpush_rid, cmdMessage.msg)
                    // 保存 RegistrationID 后可能需要设置别名
                    JPushAliasManager.getInstance().scheduleDelayedSetAlias()
                }
            }
            else -> {
            }
        }
    }

    override fun onConnected(context: Context?, pushIsConnected: Boolean) {
        RyLog.i(TAG, "[onConnected] $pushIsConnected")
        // The flag is shared by all receiver instances. It starts as true, so a first "connected"
        // callback is not reported, and the first report comes from a disconnect.
        if (Companion.pushIsConnected != pushIsConnected) {
            LogReporter.reportLog(
                "JPush",
                "0",
                "onConnected：$pushIsConnected")
            Companion.pushIsConnected = pushIsConnected
        }
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        RyLog.i(TAG, "[onMessage] $customMessage")
        super.onMessage(context, customMessage)
    }

    override fun onMobileNumberOperatorResult(
        context: Context?,
        jPushMessage: JPushMessage
    ) {
        RyLog.i(TAG, "[onMobileNumberOperatorResult] $jPushMessage")
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        RyLog.i(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        super.onMultiActionClicked(context, intent)
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            RyLog.i(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }
        // Each branch only writes a log line; no button triggers any other action.
        when (nActionExtra) {
            "my_extra1" -> RyLog.i(
                TAG,
                "[onMultiActionClicked] 用户点击通知栏按钮一"
            )

            "my_extra2" -> RyLog.i(
                TAG,
                "[onMultiActionClicked] 用户点击通知栏按钮二"
            )

            "my_extra3" -> RyLog.i(
                TAG,
                "[onMultiActionClicked] 用户点击通知栏按钮三"
            )

            else -> RyLog.i(
                TAG,
                "[onMultiActionClicked] 用户点击通知栏按钮未定义"
            )
        }
    }

    override fun onNotificationSettingsCheck(
        context: Context?,
        isOn: Boolean,
        source: Int
    ) {
        RyLog.i(TAG, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
        super.onNotificationSettingsCheck(context, isOn, source)
    }

    override fun onNotifyMessageArrived(
        context: Context?,
        notificationMessage: NotificationMessage?
    ) {
        RyLog.i(TAG, "[onNotifyMessageArrived] $notificationMessage")
        super.onNotifyMessageArrived(context, notificationMessage)
    }

    override fun onNotifyMessageDismiss(
        context: Context?,
        message: NotificationMessage?
    ) {
        // This callback only logs and does not call the base implementation.
        RyLog.i(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onNotifyMessageOpened(
        context: Context?,
        notificationMessage: NotificationMessage?
    ) {
        RyLog.i(TAG, "[onNotifyMessageOpened] $notificationMessage")
        super.onNotifyMessageOpened(context, notificationMessage)
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        // Only logs here; the registration ID is stored through the cmd 2005 branch of
        // onCommandResult instead.
        RyLog.i(TAG, "[onRegister] $registrationId")
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        RyLog.i(TAG, "[onTagOperatorResult] $jPushMessage")
        super.onTagOperatorResult(context, jPushMessage)
    }
}
