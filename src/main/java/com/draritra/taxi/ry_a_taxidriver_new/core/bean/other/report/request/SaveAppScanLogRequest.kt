/*
 * Builds a scan log request stamped at construction with app version, device model and current
 * time; the caller supplies content and outcome.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class SaveAppScanLogRequest(
    var appVersion: String = "",
    var deviceModel: String = "",
    var contentType: Int = 4,//扫描识别类型
    var content: String = "",
    var scanTime: String = "",
    var scanResult: Boolean = true,
    var errorMsg: String? = "",
) : BaseJsonRequest() {
    /**
     * Overrides any version, model or scan time passed in; a versionName of 3.0 becomes V3.0.
     */
    init {
        appVersion = "V" + AppRegistry.getConfig().appInfo.versionName
        deviceModel = AppRegistry.getConfig().appInfo.phoneModel
        scanTime = DateUtils.nowString()
    }
}
