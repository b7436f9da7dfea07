/*
 * Binds the internal iflytek message-fetch path to RyTaxiBaseProtocolGZ, with
 * DriverGetAllMsgRequest as the payload type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DriverGetAllMsgRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

class DriverGetAllMsgProtocol : RyTaxiBaseProtocolGZ<DriverGetAllMsgRequest>() {
    /**
     * The method is not overridden, so the GZ base protocol's default is used.
     */
    override fun getPath(): String = "/driver/internal/iflytek/driverGetAllMsg"
}
