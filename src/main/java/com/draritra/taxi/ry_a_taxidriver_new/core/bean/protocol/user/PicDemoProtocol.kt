package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * Lists the sample photos for the car appearance check; sent as GET with no body.
 */
class PicDemoProtocol : RyTaxiBaseProtocol<Any>() {

    override fun getPath(): String = "/driver/internal/pic/picDemo"

    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
