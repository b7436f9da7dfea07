/*
 * Binds SaveAppScanLogRequest to the saveAppScanLog account path, and RyTaxiBaseProtocol decides
 * how the request is sent.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.SaveAppScanLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 记录应用扫描日志协议
 *
 */
class SaveAppScanLogProtocol : RyTaxiBaseProtocol<SaveAppScanLogRequest>() {

    override fun getPath(): String {
        return "/driver/account/saveAppScanLog"
    }
}
