package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadOnlineInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reports the driver's online state from the location service.
 */
class UpLoadOnlineInfoProtocol : RyTaxiBaseProtocol<UpLoadOnlineInfoRequest>() {

    override fun getPath(): String = "/driver/account/upLoadOnlineInfo"
}
