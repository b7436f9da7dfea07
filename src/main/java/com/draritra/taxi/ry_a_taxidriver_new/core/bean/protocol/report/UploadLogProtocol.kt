/*
 * Sends UploadLogRequest to the elkLog account path through an expression-bodied getPath override.
 * Everything else is inherited from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.UploadLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class UploadLogProtocol: RyTaxiBaseProtocol<UploadLogRequest>() {
    override fun getPath(): String = "/driver/account/elkLog"
}
