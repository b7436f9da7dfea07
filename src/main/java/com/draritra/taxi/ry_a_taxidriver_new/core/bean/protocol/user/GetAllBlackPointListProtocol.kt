/*
 * Fetches all black points from the internal illegal route with GET through RyTaxiBaseProtocolGZ.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * The Any type parameter accepts any request object, because this endpoint has no request class of
 * its own.
 */
class GetAllBlackPointListProtocol : RyTaxiBaseProtocolGZ<Any>() {
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
    override fun getPath(): String = "/driver/internal/illegal/black/point/appAllPoint"
}
