/*
 * Request body for saving the driver's app settings as integer flags, stamped at construction with
 * the app version, phone model and device id read from the app config.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class TaxiSaveAppConfigRequest : BaseJsonRequest() {

    /**
     * 是否打开接单设置
     */
    var acceptAssignment: Int = 0

    /**
     * 是否打开动态调价
     */
    var dynamicPrice: Int = 0

    /**
     * 是否语音提醒
     */
    var appointmentVoiceReminder: Int = 0

    /**
     * 是否自动抢单
     */
    var autoGrapOrder: Int = 0

    /**
     * 导航SDK
     */
    var navigationSdk: Int = 0

    var appVersion: String = ""
    var deviceId: String = ""
    var deviceModel: String = ""

    init {
        // These values are read once per instance, so a request built earlier keeps the values it
        // saw then; the version gets a "V" prefix, so "1.2.0" becomes "V1.2.0".
        appVersion = "V" + AppRegistry.getConfig().getAppInfo().getVersionName()
        deviceModel = AppRegistry.getConfig().getAppInfo().getPhoneModel()
        deviceId = AppRegistry.getConfig().getAppInfo().getDeviceId()
    }
}
