/*
 * Runs the driver's order-taking self-test and reports the results through TestingCallback.
 * startTesting first checks connectivity; when offline it reports a network failure after three
 * seconds. When online, it fills an OrderTestingRequest with location and notification permission
 * codes and sends it. The server's list is then forwarded as the result. A ten-second timeout on
 * the same Handler reports a network failure if the request has not returned. isTestingFinished
 * and isDataUploadSuccess are shared between the response callback and the delayed runnables, so
 * late responses are ignored once a failure has been reported.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OrderTestingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UploadOrderTestingLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.OrderTestingProtocol
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 司机端接单测试检查器
 *
 * 负责接单测试的执行逻辑，包括：
 * - 初始化测试结果列表
 * - 网络连接检查
 * - 定位权限检查
 * - 通知权限检查
 * - 监听测试结果并通过回调返回
 */
class OrderTestingChecker(
    private val context: Context,
    val callback: TestingCallback,
) {
    /** 接单测试完成标识 */
    private var isTestingFinished = false

    /** 测试结果监听器 */
    interface TestingCallback {
        /**
         * 接单测试状态改变
         */
        fun onListenTestingStateChanged(listenTestingResponseList: ArrayList<ListenTestingResponse>)

        /**
         * 测试结果回调
         */
        fun onTestingResultList(resultList: ArrayList<ListenTestingResponse>, isNetworkError: Boolean = false)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this checker, so
     * the delayed checks run on that thread.
     */
    private val mHandler: Handler = Handler()

    private lateinit var mOrderTestingRequest: OrderTestingRequest

    /**
     * Holds eight entries in a fixed order, and reportNetworkError relies on index 0 being the
     * network entry.
     */
    val testResultList: ArrayList<ListenTestingResponse> = ArrayList()

    /** 接单测试请求是否已返回 */
    private var isDataUploadSuccess: Boolean = true

    init {
        initTestResultList()
    }

    /**
     * 初始化测试结果列表
     */
    private fun initTestResultList() {
        for (i in 1..8) {
            val listenTestingResponse = ListenTestingResponse()
            when (i) {
                1 -> {
                    listenTestingResponse.testingName = "网络连接"
                    listenTestingResponse.title = "网络异常"
                    listenTestingResponse.remark = "无法连接到平台，请检查您的网络情况"
                }

                2 -> listenTestingResponse.testingName = "定位权限"
                3 -> listenTestingResponse.testingName = "通知权限"
                4 -> listenTestingResponse.testingName = "出车状态"
                5 -> listenTestingResponse.testingName = "终端状态"
                6 -> listenTestingResponse.testingName = "人车位置"
                7 -> listenTestingResponse.testingName = "限制区域"
                8 -> listenTestingResponse.testingName = "账号检测"
                9 -> listenTestingResponse.testingName = "号码检测"
            }
            testResultList.add(listenTestingResponse)
        }
    }

    /**
     * 发送接单测试请求到服务器
     *
     * 调用 OrderTestingProtocol 向服务器发送接单测试请求，
     * 并通过 ProtocolCallback 处理响应结果
     */
    private fun sendOrderTestingRequest() {
        // Cleared before sending so the ten-second check in startTesting can tell that the request
        // is still pending.
        isDataUploadSuccess = false

        val protocol = OrderTestingProtocol()
        protocol.request(mOrderTestingRequest, object :
            ProtocolCallback<BaseJsonResponse<ArrayList<ListenTestingResponse>>>() {
            override fun shouldShowLoading(): Boolean = false

            override fun onSuccess(data: BaseJsonResponse<ArrayList<ListenTestingResponse>>) {
                // 标记请求已返回
                isDataUploadSuccess = true
                // Once a network failure has been reported, a late success is dropped so the
                // caller does not get a second result.
                if (!isTestingFinished) {
                    // 通知回调处理测试结果
                    callback.onTestingResultList(data.result)
                }
            }

            // An error also sets the flag, so the timeout will not report a network failure, and
            // onTestingResultList is not called from this path.
            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                // 请求失败时同样标记请求已返回
                isDataUploadSuccess = true
            }
        })
    }

    /**
     * 检查网络连接状态
     */
    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        // On API 23 and above the network must be both internet-capable and validated; a network
        // behind a captive portal without validation counts as disconnected.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 1. 获取当前活动网络
            val activeNetwork: Network = connectivityManager.activeNetwork
                ?: return false

            // 2. 获取该网络的能力描述
            val networkCapabilities: NetworkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?: return false

            // 3. 检查是否同时具备：互联网（INTERNET）和 已验证（VALIDATED）
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else {
            // 低版本上无法判断VALIDATED状态，isConnected是最佳近似值
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

    /**
     * Despite the name, nothing is sent here. The request with plate number and current time is
     * serialized into preferences under ry_sp_net_error_data.
     */
    private fun uploadTestingLog() {
        val request = UploadOrderTestingLogRequest()
        val driverInfo = AppRegistry.getConfig().getDriverInfo()
        if (!NullPointUtils.isEmpty(driverInfo) && !NullPointUtils.isEmpty(driverInfo.carResponse)) {
            request.plateNo = driverInfo.carResponse.getFullPlateNo()
        }

        val curDatetime = DateUtils.nowString()
        request.testTime = curDatetime

        AppRegistry.getPreferences().put(
            R.string.ry_sp_net_error_data,
            SerializeUtils.serialize(request)
        )
    }

    /**
     * Marks the network entry as failed and notifies with the full list. It then delivers a
     * one-entry result list flagged as a network error, cancels every pending delayed task and
     * marks the test finished.
     */
    private fun reportNetworkError() {
        uploadTestingLog()

        // 设置网络连接测试结果为异常
        testResultList[0].statusInt = 1
        testResultList[0].status = false
        testResultList[0].title = "网络异常"
        testResultList[0].remark = "无法连接到平台，请检查您的网络情况"
        callback.onListenTestingStateChanged(testResultList)

        val errorList = ArrayList<ListenTestingResponse>()
        errorList.add(testResultList[0])
        callback.onTestingResultList(errorList, true)

        // 停止所有消息执行
        mHandler.removeCallbacksAndMessages(null)

        isTestingFinished = true
    }

    /**
     * 开始接单测试
     */
    fun startTesting() {
        // 初始化测试请求
        mOrderTestingRequest = OrderTestingRequest()

        // Cancels pending timeouts and network-error posts from an earlier run, so restarting does
        // not report stale results.
        mHandler.removeCallbacksAndMessages(null)

        isTestingFinished = false

        if (!isNetworkConnected(context)) {
            // Offline runs send no request and report the failure after a fixed three-second
            // delay.
            mHandler.postDelayed({ reportNetworkError() }, 3000)
        } else {
            // 获取定位权限状态
            if (LocationHelper.isLocationPermissionGranted(context)) {
                // 已拥有FOREGROUND&BACKGROUND定位权限
                mOrderTestingRequest.locationAuth = 1
            } else if (!LocationHelper.isLocationServiceEnabled(context)) {
                // Code 3 means no location provider is enabled. It takes priority over the fine
                // permission check, so code 2 means fine permission without background permission
                // while a provider is on; for example, fine granted, background denied and GPS on
                // gives 2.
                mOrderTestingRequest.locationAuth = 3
            } else {
                if (XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION)) {
                    // 有FINE位置权限，没有BACKGROUND权限
                    mOrderTestingRequest.locationAuth = 2
                } else {
                    // 没有位置权限
                    mOrderTestingRequest.locationAuth = 0
                }
            }

            // 获取通知权限状态
            val enabled = NotificationHelper.isNotificationEnabled(context)
            if (enabled) {
                mOrderTestingRequest.notifyAuth = 1
            } else {
                mOrderTestingRequest.notifyAuth = 0
            }

            sendOrderTestingRequest()
        }

        // Scheduled in both branches; it reports a failure only if a request sent in this run has
        // not returned within ten seconds.
        mHandler.postDelayed({
            if (!isDataUploadSuccess) {
                reportNetworkError()
            }
        }, 10000)
    }
}
