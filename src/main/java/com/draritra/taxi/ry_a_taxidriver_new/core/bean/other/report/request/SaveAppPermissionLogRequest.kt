/*
 * Builds a permission log request: app and device fields come from the app config, and the three
 * permission flags come from the caller.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class SaveAppPermissionLogRequest(
    var appVersion: String = "",
    var deviceId: String = "",
    var deviceModel: String = "",
    var hoverBox: Int = 0,
    var locationAuth: Int = 0,
    var notifyAuth: Int = 0
) : BaseJsonRequest() {
    /**
     * Runs after the constructor parameters are assigned, so any version, model or device id
     * passed in is replaced.
     */
    init {
        appVersion = "V" + AppRegistry.getConfig().appInfo.versionName
        deviceModel = AppRegistry.getConfig().appInfo.phoneModel
        deviceId = AppRegistry.getConfig().appInfo.deviceId
    }
}
