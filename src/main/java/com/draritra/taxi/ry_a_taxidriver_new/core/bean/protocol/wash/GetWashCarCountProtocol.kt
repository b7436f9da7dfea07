/*
 * Requests the wash count from the surplusWithItem path as a GET. Its request type is Any?, so
 * callers need no specific request class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class GetWashCarCountProtocol : RyTaxiBaseProtocol<Any?>() {

    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/driver/vehicle/wash/surplusWithItem"
    }
}
