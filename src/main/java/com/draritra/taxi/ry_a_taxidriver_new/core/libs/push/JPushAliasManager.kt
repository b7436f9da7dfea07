/*
 * Keeps the JPush alias bound to the logged-in user's mobile number and removes it on logout,
 * driven by EventBus LoginEvent and LogoutEvent plus scheduleDelayedSetAlias once a registration
 * ID exists. Each set or delete stamps a fresh operationTime and a new sequence; delayed
 * runnables, JPush result callbacks and server uploads carry the stamp they started with and
 * quietly stop once it no longer matches. Work runs on the main thread through one Handler, and
 * cancelPendingCallbacks clears every queued retry before a new operation begins. A successful
 * setAlias reported through handleAliasResult triggers uploading the registration ID, and outcomes
 * are forwarded to PushProxyManager. init(context) must run before any JPush call, because both
 * calls pass the stored context.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LoginEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushErrEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SaveRegIdRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.SaveRegIdProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

/**
 * 用极光的别名和手机号绑定, 以实现推送功能
 */
class JPushAliasManager private constructor() {
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity alive.
     */
    private var context: Context? = null

    /**
     * Failed setAlias attempts for the current operation; up to 10 retries are allowed before
     * PushErrEvent is posted.
     */
    private var retryCount = 0
    /**
     * Failed registration ID uploads; the sixth consecutive error gives up and resets this to 0.
     */
    private var registerRetryCount = 0

    /** 当前成功设置的 alias, 用于避免重复 setAlias */
    private var currentAlias: String? = null

    /** true 表示当前 sequence 对应的是 alias 删除操作，false 表示 setAlias */
    private var aliasDeleting = false

    /** 上次处理登出事件的时间戳, 用于短时间去重, 避免 EventBus 重复回调 */
    @Volatile
    private var lastLogoutTime = 0L

    /**
     * Handles to queued runnables, kept so cancelPendingCallbacks and scheduleDelayedSetAlias can
     * remove them from mainHandler.
     */
    private var retryRunnable: Runnable? = null
    private var delayedSetAliasRunnable: Runnable? = null
    private var registerRetryRunnable: Runnable? = null
    /**
     * Posts to the main looper, so every queued retry and delayed update runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 当前操作的时间戳, 用于判断延迟回调是否过期 */
    @Volatile
    private var operationTime = -1L

    /**
     * Next request code to hand to JPush; lastSequence holds the one most recently issued, and its
     * start value of -1 never matches a real result.
     */
    private var sequence = 1
    private var lastSequence = -1

    /** 登出事件去重的时间窗口 */
    private val logoutDedupIntervalMs = 3000L

    /**
     * The first getInstance call constructs the manager and subscribes it here, so login and
     * logout events reach it without further setup; the isRegistered check keeps EventBus from
     * rejecting a second registration.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 取消所有待处理的异步回调，防止登出后旧回调继续触发
     */
    private fun cancelPendingCallbacks() {
        // Removes all three kinds of queued work and zeroes both retry counters, so a new
        // operation starts with full retry budgets.
        removeCallbacks(delayedSetAliasRunnable)
        removeCallbacks(retryRunnable)
        removeCallbacks(registerRetryRunnable)
        delayedSetAliasRunnable = null
        retryRunnable = null
        registerRetryRunnable = null

        // 取消推送注册重试
        PushNewReceiver.cancelRegIdRetry()

        retryCount = 0
        registerRetryCount = 0
    }

    /**
     * 执行 setAlias 操作
     */
    private fun doSetAlias(alias: String?, opTime: Long) {
        // A callback queued under an older operation reaches here with a stale opTime and is
        // dropped.
        if (!isOperationCurrent(opTime)) {
            RyLog.w("JPush", "setAlias 操作已过期，optTime: $opTime, 当前: $operationTime")
            return
        }

        if (alias.isNullOrEmpty()) {
            RyLog.e("JPush", "alias is null，跳过 setAlias")
            return
        }

        // 已成功设置相同 alias，跳过，避免重复调用 setAlias
        if (alias == currentAlias) {
            RyLog.i("JPush", "alias 未变更($alias)，跳过 setAlias")
            return
        }

        try {
            RyLog.i("JPush", "开始 setAlias: $alias")
            // The sequence is recorded before the call so handleAliasResult can match the answer,
            // and aliasDeleting tells it this was a set.
            lastSequence = nextSequence()
            aliasDeleting = false
            JPushInterface.setAlias(context, lastSequence, alias)
        } catch (e: Exception) {
            RyLog.e("JPush", "setAlias 调用异常: ${e.message}", e)
        }
    }

    /**
     * 关联别名 - 根据当前登录状态设置别名
     */
    private fun updateAlias() {
        // 先取消所有待处理的异步回调
        cancelPendingCallbacks()

        // 记录操作时间, delayedSetAlias/retryRunnable 延迟到达时对比判断操作是否过期
        operationTime = System.currentTimeMillis()

        // An empty registration ID means JPush registration has not finished; PushNewReceiver
        // retries, and scheduleDelayedSetAlias is the path that later comes back here.
        val regId = AppRegistry.getPreferences().get(R.string.ry_sp_jpush_rid, "") as String
        if (NullPointUtils.isEmpty(regId)) {
            RyLog.e("JPush", "jpush 尚未成功注册极光推送，交由 PushNewReceiver 重试")
            PushNewReceiver.startRegIdRetry(context)
            return
        }

        // Logged-out users get no alias, but operationTime has already changed, so older pending
        // work is invalidated either way.
        if (!AppRegistry.getConfig().getUserManager().isLoggedIn()) {
            RyLog.i("JPush", "jpush 未登录，跳过 setAlias")
            return
        }

        val config = AppRegistry.getConfig().getUserManager().getCurrentUser()
        RyLog.i("JPush", "jpush update alias")
        doSetAlias(config.mobile, operationTime)
    }

    /**
     * A null context is ignored and any earlier stored context is kept.
     */
    fun init(context: Context?) {
        context?.let {
            this@JPushAliasManager.context = it.applicationContext
        }
    }

    /**
     * Delivered on the main thread by EventBus; the Looper check still posts to mainHandler when
     * not already there, so updateAlias always runs on the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: LoginEvent) {
        RyLog.i("JPush", "jpush login event")
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateAlias()
        } else {
            mainHandler.post { updateAlias() }
        }
    }

    /**
     * 接收 setAlias 回调, 分发到代理
     */
    fun handleAliasResult(jPushMessage: JPushMessage) {
        // JPush returns the sequence passed to setAlias or deleteAlias, which ties this result to
        // the request that produced it.
        val sequence = jPushMessage.sequence
        val alias = jPushMessage.alias
        val errorCode = jPushMessage.errorCode
        RyLog.i("JPush", "action - onAliasOperatorResult, sequence:$sequence, alias:$alias, errorCode:$errorCode")

        // sequence 不匹配说明是旧操作的回调, 直接忽略
        if (sequence != lastSequence) {
            RyLog.w("JPush", "setAlias 回调 sequence 不匹配，忽略: $sequence, 期望: $lastSequence")
            return
        }

        // 获取当前操作类型，并立即重置标记，避免重试 setAlias 时标记未覆盖
        val isDeleting = aliasDeleting
        // Reset right away so a following retry of setAlias starts from the set state.
        aliasDeleting = false

        if (isOperationCurrent(operationTime)) {
            if (errorCode == 0) {
                if (isDeleting) {
                    RyLog.i("JPush", "deleteAlias 成功")
                } else {
                    RyLog.i("JPush", "setAlias 成功: $alias")
                    retryCount = 0
                    // Remembered so later updateAlias calls with the same mobile skip setAlias.
                    currentAlias = alias
                    PushProxyManager.INSTANCE.setAlias(alias, operationTime)
                    // 上报 registrationId 到服务端
                    uploadRegisterId(
                        AppRegistry.getPreferences().get(R.string.ry_sp_jpush_rid, "") as String,
                        operationTime
                    )
                }
            } else {
                // A failed delete is only reported; a failed set is retried every 32000 ms. With
                // retryCount 0 through 9 that gives 10 retries, and the eleventh failure posts
                // PushErrEvent.
                if (isDeleting) {
                    // deleteAlias 失败：不重试，仅上报日志
                    LogReporter.reportLog("JPush", errorCode.toString(), "删除极光别名失败，alias：$alias，errorCode：$errorCode")
                    PushProxyManager.INSTANCE.onError("deleteAlias 失败, 错误码:$errorCode, alias: $alias", operationTime)
                } else {
                    LogReporter.reportLog("JPush", errorCode.toString(), "设置极光别名失败，alias：$alias，errorCode：$errorCode, retryCount: $retryCount")
                    if (retryCount < 10) {
                        retryCount += 1
                        PushProxyManager.INSTANCE.onError(
                            "setAlias 失败,正在第 $retryCount 次重试, errorCode: $errorCode, alias: $alias",
                            operationTime
                        )
                        val retryIndex = retryCount // 捕获当前 retryCount, 避免 Runnable 执行时读到变化后的值
                        retryRunnable = Runnable {
                            if (isOperationCurrent(operationTime)) {
                                RyLog.i("JPush", "开始第 $retryIndex 次重试 setAlias")
                                doSetAlias(alias, operationTime)
                            }
                        }
                        mainHandler.postDelayed(retryRunnable!!, 32000)
                    } else {
                        PushProxyManager.INSTANCE.onError(
                            "setAlias 失败且不再重试, errorCode: $errorCode, alias: $alias, retryCount: $retryCount",
                            operationTime
                        )
                        EventBus.getDefault().post(PushErrEvent(errorCode))
                    }
                }
            }
        } else {
            RyLog.w("JPush", "setAlias 回调时操作已过期")
        }
    }

    /**
     * Calling again within 10000 ms removes the earlier runnable, so a burst of calls leads to a
     * single updateAlias.
     */
    fun scheduleDelayedSetAlias() {
        RyLog.i("JPush", "jpush registrationId ready, 延迟 10000ms 后 setAlias")
        removeCallbacks(delayedSetAliasRunnable)
        delayedSetAliasRunnable = Runnable {
            delayedSetAliasRunnable = null
            updateAlias()
        }
        mainHandler.postDelayed(delayedSetAliasRunnable!!, 10000L)
    }

    /**
     * 解除关联别名
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    fun onMessage(event: LogoutEvent) {
        // 同一次登出可能触发多次 LogoutEvent，做时间窗口去重
        val now = System.currentTimeMillis()
        // Example: a logout handled at 10000 ms makes one at 11500 ms (difference 1500) be
        // ignored, while one at 13000 ms (difference 3000) is processed.
        if (now - lastLogoutTime < logoutDedupIntervalMs) {
            RyLog.i("JPush", "jpush logout event 去重，忽略重复回调")
            return
        }
        lastLogoutTime = now

        RyLog.i("JPush", "jpush logout event")
        // The subscriber runs on the posting thread with priority 100, so it can be called off the
        // main thread; deleteAlias is then moved to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deleteAlias()
        } else {
            mainHandler.post { deleteAlias() }
        }
    }

    private fun deleteAlias() {
        // 登出时立即取消所有待处理的异步回调，防止旧回调在数据清理后触发 setAlias
        cancelPendingCallbacks()

        // 记录操作时间, onAliasOperatorResult 延迟到达时对比判断操作是否过期
        operationTime = System.currentTimeMillis()

        RyLog.i("JPush", "jpush delete alias")
        // Cleared before the context check, so even a failed delete lets the next login set the
        // alias again.
        currentAlias = null

        val ctx = context
        // Returns without deleting, but pending callbacks are already cancelled and operationTime
        // already moved on.
        if (ctx == null) {
            RyLog.e("JPush", "deleteAlias 失败：mContext 为空，请先调用 init()")
            return
        }
        doDeleteAlias(ctx, operationTime)
    }

    /**
     * 执行 deleteAlias 操作
     */
    private fun doDeleteAlias(context: Context, opTime: Long) {
        if (!isOperationCurrent(opTime)) {
            RyLog.w("JPush", "deleteAlias 操作已过期")
            return
        }

        try {
            RyLog.i("JPush", "开始删除 alias")
            lastSequence = nextSequence()
            // Marks the coming result as a delete, so handleAliasResult only reports a failure and
            // does not retry.
            aliasDeleting = true
            JPushInterface.deleteAlias(context, lastSequence)
        } catch (e: Exception) {
            RyLog.e("JPush", "deleteAlias 调用异常: ${e.message}", e)
        }
    }

    /**
     * 分配下一个 sequence 值，超过 Int.MAX_VALUE 后重置为 1
     */
    private fun nextSequence(): Int {
        // Returns the current value, then advances; from Int.MAX_VALUE it wraps to 1, so issued
        // sequences stay positive and never reach -1.
        val seq = sequence
        sequence = if (sequence == Int.MAX_VALUE) 1 else sequence + 1
        return seq
    }

    /**
     * An operation counts as current only while no later updateAlias or deleteAlias has replaced
     * operationTime.
     */
    private fun isOperationCurrent(opTime: Long): Boolean {
        return operationTime == opTime
    }

    private fun removeCallbacks(runnable: Runnable?) {
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable)
        }
    }

    private fun uploadRegisterId(regId: String?, opTime: Long) {
        // Also checked on every retry, so a later login or logout ends the upload retry chain.
        if (!isOperationCurrent(opTime)) return

        if (regId.isNullOrEmpty()) {
            RyLog.e("JPush", "registerId is null")
            return
        }
        val request = SaveRegIdRequest()
        request.regId = regId

        // Posts the registration ID to the server; success resets the counter and forwards the ID
        // with its operation stamp to PushProxyManager.
        SaveRegIdProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
                registerRetryCount = 0
                PushProxyManager.INSTANCE.postRegisterId(regId, opTime)
            }

            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                // The counter is shared by every upload, and it goes back to 0 only on success, on
                // giving up, or in cancelPendingCallbacks.
                if (registerRetryCount >= 5) {
                    PushProxyManager.INSTANCE.onError(
                        "postRegisterId 重试已达上限: 5, 放弃",
                        opTime
                    )
                    registerRetryCount = 0
                    return
                }

                registerRetryCount++
                PushProxyManager.INSTANCE.onError("postRegisterId 失败,第 $registerRetryCount 次重试, 错误信息:$msg", opTime)

                // 指数退避, 最长 30 秒
                val delayMs = min(3000L * (1L shl (registerRetryCount - 1)), 30000L)
                registerRetryRunnable = Runnable { uploadRegisterId(regId, opTime) }
                mainHandler.postDelayed(registerRetryRunnable!!, delayMs)
            }

            override fun isSilent(): Boolean {
                return false
            }

        })
    }

    companion object {
        /**
         * Created lazily under a lock on the class; the inner null check stops two racing callers
         * from each building an instance.
         */
        private var instance: JPushAliasManager? = null

        @JvmStatic
        fun getInstance(): JPushAliasManager {
            if (instance == null) {
                synchronized(JPushAliasManager::class.java) {
                    if (instance == null) {
                        instance = JPushAliasManager()
                    }
                }
            }
            return instance!!
        }

    }
}
