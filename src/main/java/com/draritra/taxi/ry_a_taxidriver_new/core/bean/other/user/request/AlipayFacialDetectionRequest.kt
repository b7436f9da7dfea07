/*
 * Request for Alipay face verification. On construction, the init block always replaces deviceId
 * and deviceModel with values from the app config. It fills driverPhone only when a user is logged
 * in, so the first two constructor arguments have no effect.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import java.io.Serializable

/**
 * 功能：支付宝人脸识别
 */
class AlipayFacialDetectionRequest(
    var deviceId: String = "",//设备唯一标识
    var deviceModel: String = "",//设备型号
    var driverPhone: String = "",//司机手机号码
    var driverCertificate: String = "",//司机证件号码
    var reason: String = "",//提交原因
    var reasonType: Int = 0,//原因类型
    var scenarioType: Int = 1//注册场景编码
) : BaseJsonRequest(), Serializable {
    companion object {
        private const val serialVersionUID = 1541025023163922517L
    }

    init {
        deviceId = AppRegistry.getConfig().appInfo.deviceId
        deviceModel = AppRegistry.getConfig().appInfo.phoneModel
        // Without a login, driverPhone keeps whatever was passed in, which is empty by default.
        if (AppRegistry.getConfig().userInfos.isLoggedIn) {
            driverPhone = AppRegistry.getConfig().userInfos.currentUser.mobile
        }
    }
}
