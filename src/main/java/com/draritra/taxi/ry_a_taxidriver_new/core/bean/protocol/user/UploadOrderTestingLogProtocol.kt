package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UploadOrderTestingLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Uploads a listening test log that failed to send earlier.
 */
class UploadOrderTestingLogProtocol : RyTaxiBaseProtocol<UploadOrderTestingLogRequest>() {

    override fun getPath(): String = "/driver/account/uploadOrderTestingLog"
}
