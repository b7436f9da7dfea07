/*
 * Request body that starts a face identification, carrying the device, driver phone and
 * certificate, reason and scenario. It is also Serializable, so it can be passed on as
 * Java-serialized data. Both constructors read the AppRegistry config, so that config must be
 * available before either runs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import java.io.Serializable

class YiDunInitFaceIdentificationRequest : BaseJsonRequest, Serializable {

    var deviceId: String = ""

    var deviceModel: String = ""

    var driverPhone: String = ""

    /**
     * Unlike the device fields and the phone, driverCertificate always keeps whatever the caller
     * passes; the no-argument constructor leaves it empty.
     */
    var driverCertificate: String = ""

    var reason: String = ""

    var reasonType: Int = 0

    var scenarioType: Int = 1

    constructor() : this("", "", "", "", "", 0, 1)

    constructor(
        deviceId: String,
        deviceModel: String,
        driverPhone: String,
        driverCertificate: String,
        reason: String,
        reasonType: Int,
        scenarioType: Int
    ) {
        this.deviceId = deviceId
        this.deviceModel = deviceModel
        this.driverPhone = driverPhone
        this.driverCertificate = driverCertificate
        this.reason = reason
        this.reasonType = reasonType
        this.scenarioType = scenarioType
        // 设备信息与司机手机号总是取自当前配置
        this.deviceId = AppRegistry.getConfig().appInfo.deviceId
        this.deviceModel = AppRegistry.getConfig().appInfo.phoneModel
        // If no user is logged in, the driverPhone argument is kept as given instead of being
        // replaced.
        if (AppRegistry.getConfig().userInfos.isLoggedIn) {
            this.driverPhone = AppRegistry.getConfig().userInfos.currentUser.mobile
        }
    }

    companion object {
        /**
         * Fixed version id for Java serialization; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 1068742634237406968L
    }
}
