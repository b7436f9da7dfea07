/*
 * Builds the request that names the server directory for a file upload, using the logged-in user's
 * mobile as deviceId. The directory has the form "prefix/env/subType". The prefix comes from the
 * current driver info's type, the env comes from the API base URL, and the sub type comes from
 * whichever setter ran last. The constructor sets "other_pic" as the default sub type, and callers
 * change the directory by calling one setter after construction.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse

class UpLoadPolicyRequest : BaseJsonRequest() {
    var durable: String = "durable"

    /**
     * 上传文件路径
     */
    var subDir: String? = ""

    /**
     * 使用手机号作为id
     */
    var deviceId: String? = ""

    /**
     * 当前司机信息
     */
    private val driverInfo: GetDriverInfoResponse?
        get() = AppRegistry.getConfig().getDriverInfo()

    /**
     * If no user is logged in, deviceId stays empty.
     */
    init {
        val constantInfo = AppRegistry.getConfig()
        //deviceId 在此处使用电话
        if (constantInfo.getUserInfos().isLoggedIn()) {
            deviceId = constantInfo.getUserInfos().getCurrentUser().getMobile()
        }
        setNewSubDir("other_pic")
    }

    /**
     * 录音文件使用新的目录 （司机信息不为空的情况下）
     */
    fun setRecordingSubDir() {
        // The other setters fall back to the taxi prefix when there is no driver info, but this
        // one clears subDir to null instead.
        if (driverInfo == null) {
            subDir = null
            return
        }
        setNewSubDir("order_voice")
    }

    /**
     * 注册文件使用新的目录
     */
    fun setRegisterSubDir() {
        setNewSubDir("register_pic")
    }

    /**
     * 签字文件使用新的目录 (电子签名）
     */
    fun setSignatureSubDir() {
        setNewSubDir("signature_pic")
    }

    /**
     * 注册的时候人脸图片使用新的目录
     */
    fun setFaceSubDir() {
        setNewSubDir("face_pic")
    }

    /**
     * 按司机类型与运行环境拼接上传目录
     */
    private fun setNewSubDir(subType: String) {
        // driverInfo is read fresh from the config on each call, so the path reflects the driver
        // info as it is when the setter runs.
        subDir = buildPath(resolvePrefix(driverInfo), subType)
    }

    companion object {
        private const val TRIP_PREFIX = "rytrip/order"
        private const val TAXI_PREFIX = "gztaxi/saas"

        /**
         * This value is computed once on first use and kept for the rest of the process, so a
         * later change to the base URL does not alter it.
         */
        private val envPrefix: String by lazy {
            val url = AppRegistry.getConfig().getApiConfig().getBaseUrl()
            if (url.contains("rytripdev") || url.contains("rytrippre")) "dev" else "prd"
        }

        private fun resolvePrefix(info: GetDriverInfoResponse?): String {
            // Null info or driver type 2 gives the taxi prefix, and any other type gives the trip
            // prefix. For example, type 1 with a base URL containing "rytripdev" and sub type
            // "order_voice" yields "rytrip/order/dev/order_voice".
            return if (info != null && info.getDriverType() != 2) TRIP_PREFIX else TAXI_PREFIX
        }

        private fun buildPath(prefix: String, subType: String): String = "$prefix/$envPrefix/$subType"
    }
}
