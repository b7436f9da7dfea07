/*
 * Carries one driver face-capture record to the server. The caller fills in the driver, image,
 * capture-time and reason fields, while the device id and model always come from the app
 * configuration.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class FaceCheckRequest(
    var deviceId: String = "",                  // 设备id
    var deviceModel: String = "",
    var driverCertificate: String = "",        // 司机身份证号码
    var driverPhone: String = "",               // 司机手机号
    var imgUrl: String = "",
    var picTime: String = "",                    // 采集时间
    var reason: String = "",                         // 标识说明
    var reasonType: Int = 0,                      // 标识类别
    var scenarioType: Int = 1                   // 抓拍场景 1-在线抓拍 2-离线抓拍
): BaseJsonRequest(){
    /**
     * This block runs after the constructor arguments are assigned, so any deviceId or deviceModel
     * passed in is overwritten by the configured values.
     */
    init {
        deviceId = AppRegistry.getConfig().appInfo.deviceId
        deviceModel = AppRegistry.getConfig().appInfo.phoneModel
    }
}
