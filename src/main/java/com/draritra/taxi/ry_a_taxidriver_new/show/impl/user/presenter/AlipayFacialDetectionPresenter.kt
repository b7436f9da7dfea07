/*
 * Drives a face verification screen that sends the driver to Alipay and then polls the server for
 * the outcome. Navigator builds the launch Intent with a type, a request and a response, and
 * onViewCreated reads them back. openAlipay opens the response's fullUrl; once it opens, status
 * becomes 2. That status lets onResume start a 3000 ms polling chain through pollRunnable and
 * queryFacialResult. The chain runs until the server reports a status other than 2 or the screen
 * pauses. type and status are shared state that every showResult call passes to the view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AlipayFacialDetectionRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AlipayFacialDetectionResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AlipayFacialDetectionResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AlipayFacialDetectionResultResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AlipayFacialDetectionProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AlipayFacialDetectionResultProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.FaceAuthNavigator
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AlipayFacialDetectionActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CodeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ResultView3
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import java.util.Date

/**
 * 支付宝刷脸认证
 */
class AlipayFacialDetectionPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<ResultView3>(control, view), CodeView {

    /**
     * type starts at 1 and status at -1 until onViewCreated or a server result replaces them.
     * Status 2 is the only value that lets polling start.
     */
    private var type: Int = 1
    private var status: Int = -1
    /**
     * request supplies the fields for the blocking check and is the body of a new detection
     * request.
     */
    private var request: AlipayFacialDetectionRequest? = null

    /**
     * response supplies fullUrl and outRegisterId. It is replaced whenever FacialDetectionCallback
     * receives a non-null result.
     */
    private var response: AlipayFacialDetectionResponse? = null
    private val pollIntervalMillis = 3000L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run reposts itself without waiting for the previous reply, so one post becomes a chain.
     * The chain ends only when stopPolling removes the pending callback.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            queryFacialResult()
            handler.postDelayed(this, pollIntervalMillis)
        }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // The cast requires an Activity as host. The keys must match those written by
        // Navigator.createIntent, and request or response is null if its extra is missing.
        val intent = (context as Activity).intent
        type = intent.getIntExtra("KEY_TYPE", 1)
        request =
            intent.getSerializableExtra("KEY_REQUEST") as AlipayFacialDetectionRequest?
        response =
            intent.getSerializableExtra("KEY_RESPONSE") as AlipayFacialDetectionResponse?
        this.view.showResult(type, status, "")
    }

    /**
     * Writes the same three keys that onViewCreated reads. A renamed key would leave type at 1 and
     * request or response null.
     */
    class Navigator constructor() {
        /**
         * 创建Intent
         */
        fun createIntent(
            context: Context?,
            type: Int,
            request: AlipayFacialDetectionRequest,
            response: AlipayFacialDetectionResponse
        ): Intent {
            val intent = Intent(context, AlipayFacialDetectionActivity::class.java)
            intent.putExtra("KEY_TYPE", type)
            intent.putExtra("KEY_REQUEST", request)
            intent.putExtra("KEY_RESPONSE", response)
            return intent
        }
    }


    override fun onPause() {
        super.onPause()
        stopPolling()
    }

    override fun onResume() {
        super.onResume()
        // Polling runs only while this screen is resumed, and only if status is 2, which is set
        // once the URL has opened. onPause stops it again.
        startPolling()
        view.hideLoading()
    }

    /**
     * A blocked request returns before loading is shown. On success, the loading state set here is
     * cleared by onResume, which also starts polling because status is now 2.
     */
    override fun openAlipay() {
        request?.let {
            val navigator = FaceAuthNavigator(context, (context as Activity))
            if (navigator.isAlipayFacialBlocked(it.reason, it.reasonType, it.scenarioType)) {
                return
            }
        }

        view.setLoading(true)
        if (DensityUtils.tryOpenUri(context, response?.fullUrl)) {
            status = 2
            view.showResult(type, status, "")
        } else {

            // The failure log carries the driver's name and certificate only when both the driver
            // info and its carResponse are non-empty. Otherwise both stay empty strings.
            var userName = ""
            var userNo = ""
            val driverConfig = globalConfig.getDriverInfo()
            if (!NullPointUtils.isEmpty(driverConfig) && !NullPointUtils.isEmpty(driverConfig.carResponse)) {
                userName = driverConfig.name
                userNo = driverConfig.certificate
            }
            LogReporter.reportLog(
                "alipay_startup_failed",
                "",
                userName + userNo + "未检测到支付宝应用"
            )
            ToastUtils.toast("支付宝未安装或打开失败")
        }
    }

    override fun requestDetection() {

        // A blocked request stops here before any network call. The same check runs again in
        // openAlipay once the new response arrives.
        request?.let {
            val navigator = FaceAuthNavigator(context, (context as Activity))
            if (navigator.isAlipayFacialBlocked(it.reason, it.reasonType, it.scenarioType)) {
                return
            }
        }
        // The reply goes to FacialDetectionCallback, which stores the new response and calls
        // openAlipay. A null result opens nothing.
        val detectionProtocol = AlipayFacialDetectionProtocol()
        detectionProtocol.request(request, FacialDetectionCallback())
    }


    inner class FacialDetectionCallback :
        LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<AlipayFacialDetectionResponse>>() {
        override fun onSuccess(t: BaseJsonResponse<AlipayFacialDetectionResponse>) {
            val response = t.result
            response?.let {
                this@AlipayFacialDetectionPresenter.response = response
                openAlipay()
            }
        }
    }

    /**
     * Only a successful result changes anything: status becomes 0, is shown, and counts as one
     * more failure for today. An unsuccessful result is ignored.
     */
    override fun showCodeResult(isSuccess: Boolean, text: String?) {
        if (isSuccess) {
            status = 0
            view.showResult(type, status, "")
            recordFailure()
        }
    }

    override fun goHome() {
        context.startActivity(DriverHomePresenter.createIntent(context))
        finishPage()
    }

    private fun queryFacialResult() {
        val request = AlipayFacialDetectionResultRequest()
        // outRegisterId is taken from the current response and is sent as null when response is
        // null.
        request.outRegisterId = response?.outRegisterId
        AlipayFacialDetectionResultProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<AlipayFacialDetectionResultResponse>>() {
                override fun onSuccess(t: BaseJsonResponse<AlipayFacialDetectionResultResponse>) {
                    val response = t.result
                    response?.let {
                        status = response.identificationStatus
                        view.showResult(type, status, response.identificationMessage)

                        // Status 1 with a logged-in user clears isNeedFaceIdentification on the
                        // stored user. The user is saved only when that flag was set.
                        if (status == 1 && userInfo.isLoggedIn()) {
                            val userInfoResponse = userInfo.getUser()
                            if (userInfoResponse.isNeedFaceIdentification) {
                                userInfoResponse.isNeedFaceIdentification = false
                                userInfo.saveUser(userInfoResponse)
                            }
                        }
                        // Any status other than 2 ends the chain. Status 0 or 3 also adds one to
                        // today's failure count; status 1 adds nothing.
                        if (status != 2) {
                            stopPolling()
                        }
                        if (status == 0 || status == 3) {
                            recordFailure()
                        }
                    }
                }
            })
    }

    /**
     * Keeps a per-day failure count in shared preferences. If the stored date equals today's
     * yyyy-MM-dd string, the count rises by one; otherwise the date resets to today and the count
     * to 1. For example, a count of 2 stored for today becomes 3, while a count of 5 stored under
     * an earlier day becomes 1.
     */
    private fun recordFailure() {
        val dateStr = DateUtils.formatDate(Date(System.currentTimeMillis()), "yyyy-MM-dd")
        val dateRecord = getSharePreference().get(R.string.ry_sp_alipay_facial_fail_date, "") as String
        if (dateStr == dateRecord) {
            val dateCount = getSharePreference().get(R.string.ry_sp_alipay_facial_fail_count, 0) as Int
            getSharePreference().put(R.string.ry_sp_alipay_facial_fail_count, dateCount + 1)
        } else {
            getSharePreference().put(R.string.ry_sp_alipay_facial_fail_date, dateStr)
            getSharePreference().put(R.string.ry_sp_alipay_facial_fail_count, 1)
        }
    }

    /**
     * After a reply with another status, a later resume starts nothing unless status is set to 2
     * again.
     */
    private fun startPolling() {
        if (status != 2) {
            return
        }
        // Removing pending callbacks first keeps repeated resumes from stacking a second chain. The
        // first query is sent at once and the next one 3000 ms later.
        stopPolling()
        queryFacialResult()
        handler.postDelayed(pollRunnable, pollIntervalMillis)
    }

    private fun stopPolling() {
        handler.removeCallbacks(pollRunnable)
    }

    companion object {
        val navigator: Navigator = Navigator()
    }
}
