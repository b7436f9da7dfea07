/*
 * Request body for video authentication that records the device, driver phone, reason and
 * scenario. Its constructor fills the device fields from the current AppRegistry config when the
 * object is built.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class VideoAuthUrlRequest : BaseJsonRequest {

    // 设备ID
    var deviceId = ""

    // 视频认证手机类型
    var deviceModel = ""

    var driverPhone = ""

    var reason = ""

    var reasonType = 0

    var scenarioType = 1

    /**
     * The no-argument constructor delegates with reasonType 0 and scenarioType 1, so these
     * defaults hold whichever constructor is used.
     */
    constructor() : this("", "", "", "", 0, 1)

    constructor(
        deviceId: String,
        deviceModel: String,
        driverPhone: String,
        reason: String,
        reasonType: Int,
        scenarioType: Int
    ) {
        this.deviceId = deviceId
        this.deviceModel = deviceModel
        this.driverPhone = driverPhone
        this.reason = reason
        this.reasonType = reasonType
        this.scenarioType = scenarioType
        // 设备信息与司机手机号总是取自当前配置
        this.deviceId = AppRegistry.getConfig().appInfo.deviceId
        this.deviceModel = AppRegistry.getConfig().appInfo.phoneModel
        // The current user's mobile replaces the driverPhone argument only when someone is logged
        // in; otherwise the passed value is kept, which is "" by default.
        if (AppRegistry.getConfig().userInfos.isLoggedIn) {
            this.driverPhone = AppRegistry.getConfig().userInfos.currentUser.mobile
        }
    }
}
