/*
 * Routes a driver to one face-verification screen, and starts each channel with a protocol request
 * built from the same reason, reasonType and scenarioType. startFaceVerification picks the branch:
 * when faceCheckType is 2, channel 2 passes the Alipay cooldown check and then goes to
 * startAlipayFacial, channel 3 goes to startYiDunFaceId, and any other channel goes to
 * startVideoAuth; any other check type goes straight to startFallbackActivity. Failures cascade:
 * an Alipay request error, an unresolvable Alipay URL or too many same-day failures lead to video
 * auth, and a video auth error leads to the agreement screen. Every branch that launches a screen
 * then finishes the optional activity, closing the caller's page behind the new one.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.app.Activity
import android.content.Context
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AlipayFacialDetectionRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.VideoAuthUrlRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.YiDunInitFaceIdentificationRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AlipayFacialDetectionResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.VideoAuthUrlResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.YiDunInitFaceIdentificationResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AlipayFacialDetectionProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.VideoAuthUrlProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.YiDunInitFaceIdentificationProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.YiDunFacialDetectionActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AlipayFacialDetectionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.FacialAgreementPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import java.util.Date

/**
 * 人脸查验流程导航器
 * 负责根据 faceCheckChannel 分发到对应渠道，包括支付宝人脸、易盾人脸、H5视频认证等
 */
class FaceAuthNavigator(val activityContext: Context, val activity: Activity?) {

    /**
     * 支付宝人脸渠道冷却逻辑检查
     *
     * @param reason 事由
     * @param reasonType 事由类型
     * @param scenarioType 场景类型
     */
    fun isAlipayFacialBlocked(reason: String, reasonType: Int, scenarioType: Int): Boolean {
        // The date is formatted to day precision, so the comparison below only matches a failure
        // date stored for the current calendar day; a date from any earlier day means the stored
        // count is ignored.
        val currentDate = DateUtils.formatDate(java.util.Date(System.currentTimeMillis()), "yyyy-MM-dd")
        // The fail date and the fail count are only read here; nothing in this class writes them.
        val lastFailDate = AppRegistry.getPreferences().get(R.string.ry_sp_alipay_facial_fail_date, "") as String
        if (currentDate == lastFailDate) {
            var failTime = AppRegistry.getPreferences().get(R.string.ry_sp_alipay_facial_fail_count, 0) as Int
            // More than 4 means the fifth and later failures on the same day block Alipay: a
            // stored count of 5 triggers video auth, while a count of 4 still allows another
            // Alipay attempt.
            if (failTime > 4) {
                // The check has a side effect: when it is blocked, video auth has already been
                // started, so a caller must stop on true rather than start another channel, as
                // startFaceVerification does.
                startVideoAuth(reason, reasonType, scenarioType)
                return true
            }
        }
        return false
    }

    /**
     * Requests an Alipay face-detection URL and opens the Alipay detection page only if the device
     * can resolve the returned fullUrl; otherwise, and on any request error, it falls back to
     * startVideoAuth with the same three arguments.
     */
    fun startAlipayFacial(reason: String, reasonType: Int, scenarioType: Int) {
        val request = AlipayFacialDetectionRequest()
        request.reason = reason
        request.reasonType = reasonType
        request.scenarioType = scenarioType

        val alipayFacialDetectionProtocol = AlipayFacialDetectionProtocol()
        alipayFacialDetectionProtocol.request(request, object : ProtocolCallback<BaseJsonResponse<AlipayFacialDetectionResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<AlipayFacialDetectionResponse>) {
                // A null result is ignored: no screen is started and the current activity stays
                // open.
                data.result?.let { result ->
                    val isInstalled = DensityUtils.canResolveUri(activityContext, result.fullUrl)
                    if (isInstalled) {
                        // The original request is passed along with the response, so the detection
                        // page receives the reason and scenario values that were sent.
                        activityContext.startActivity(AlipayFacialDetectionPresenter.navigator.createIntent(activityContext, scenarioType, request, result))
                        activity?.finish()
                    } else {
                        // Driver name and certificate are added to the log only when both the
                        // driver info and its carResponse are non-empty; otherwise the message
                        // carries only the fixed text.
                        val temp = AppRegistry.getConfig().getDriverInfo()
                        var name = ""
                        var accept = ""
                        if (!NullPointUtils.isEmpty(temp) && !NullPointUtils.isEmpty(temp.carResponse)) {
                            name = temp.name
                            accept = temp.certificate
                        }
                        LogReporter.reportLog("alipay_startup_failed", "", "${name}${accept}未检测到支付宝应用")
                        startVideoAuth(reason, reasonType, scenarioType)
                    }
                }

            }

            override fun isSilent(): Boolean {
                return false
            }

            override fun onError(msg: ErrorMsg?) {
                // super.onError runs first, so the base callback's own error handling still
                // happens before the video-auth fallback starts.
                super.onError(msg)
                startVideoAuth(reason, reasonType, scenarioType)
            }
        })
    }

    /** 仅当 faceCheckType 为 2 时按 faceCheckChannel 分发人脸渠道，否则直接进入兜底页面 */
    fun startFaceVerification(
        faceCheckType: Int,
        faceCheckChannel: Int,
        reason: String,
        reasonType: Int,
        scenarioType: Int
    ) {
        if (faceCheckType == 2) {
            when (faceCheckChannel) {
                2 -> {
                    if (isAlipayFacialBlocked(reason, reasonType, scenarioType)) {
                        return
                    }
                    startAlipayFacial(reason, reasonType, scenarioType)
                }
                3 -> {
                    startYiDunFaceId(
                        reason, reasonType,
                        scenarioType
                    )
                }
                else -> startVideoAuth(reason, reasonType, scenarioType)
            }
        } else {
            startFallbackActivity(scenarioType)
        }
    }

    /**
     * isByJSON is passed on as toCarAppearance and defaults to false.
     */
    fun startFallbackActivity(scenarioType: Int, isByJSON: Boolean = false) {
        // The new screen is started before the caller is finished; when activity is null, only the
        // agreement screen opens.
        activityContext.startActivity(
            FacialAgreementPresenter.Navigator.createAgreementIntent(
                context = activityContext,
                type = scenarioType,
                toCarAppearance = isByJSON
            )
        );activity?.finish()
    }

    /**
     * Last network channel in the cascade: it requests an H5 video check URL and opens it in the
     * web page for the scenario; on error it opens the agreement screen with toCarAppearance false
     * instead.
     */
    fun startVideoAuth(reason: String, reasonType: Int, scenarioType: Int) {
        // 视频认证接口VideoAuthUrlProtocol->H5页面
        val request = VideoAuthUrlRequest()
        request.reason = reason
        request.reasonType = reasonType
        request.scenarioType = scenarioType

        val videoAuthUrlProtocol = VideoAuthUrlProtocol()
        videoAuthUrlProtocol.request(request, object : ProtocolCallback<BaseJsonResponse<VideoAuthUrlResponse>>() {
            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                startFallbackActivity(scenarioType, isByJSON = false)
            }

            override fun onSuccess(data: BaseJsonResponse<VideoAuthUrlResponse>) {
                val result = data.result
                activityContext.startActivity(
                    WebPresenter.createScenarioIntent(
                        activityContext,
                        result.videoCheckH5Url,
                        scenarioType
                    )
                )
                activity?.finish()
            }

            override fun isSilent(): Boolean {
                return false
            }
        })
    }

    /** 易盾人脸认证 */
    fun startYiDunFaceId(reason: String, reasonType: Int, scenarioType: Int) {
        // 易盾初始化
        val request = YiDunInitFaceIdentificationRequest().apply {
            this.reason = reason
            this.reasonType = reasonType
            this.scenarioType = scenarioType
        }
        // The request object is kept so it can be handed to the detection screen together with the
        // faceIdentificationId from the init response.
        YiDunInitFaceIdentificationProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<YiDunInitFaceIdentificationResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<YiDunInitFaceIdentificationResponse>) {
                    // A null result starts nothing and leaves the current screen open.
                    data.result?.let { result ->
                        activityContext.startActivity(
                            YiDunFacialDetectionActivity.newIntent(activityContext, request, result.faceIdentificationId)
                        )
                        activity?.finish()
                    }
                }
            })
    }
}
