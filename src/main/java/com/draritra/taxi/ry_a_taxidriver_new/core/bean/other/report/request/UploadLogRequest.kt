/*
 * Builds an error log request whose device model, OS version, app version and time are filled at
 * construction; the caller sets business type, error code and message.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class UploadLogRequest(
    var deviceModel: String = "",
    var deviceVersion: String = "",
    var appVersion: String = "",
    var time: String = "",
    var businessType: String = "",
    var errCode: String = "",
    var message: String = ""
) : BaseJsonRequest() {
    /**
     * Overrides any values passed in for these four fields; an osVersion of 12 becomes V12, in the
     * same way as the app version.
     */
    init {
        deviceModel = AppRegistry.getConfig().appInfo.phoneModel
        deviceVersion = "V" + AppRegistry.getConfig().appInfo.osVersion
        appVersion = "V" + AppRegistry.getConfig().appInfo.versionName
        time = DateUtils.nowString()
    }
}
