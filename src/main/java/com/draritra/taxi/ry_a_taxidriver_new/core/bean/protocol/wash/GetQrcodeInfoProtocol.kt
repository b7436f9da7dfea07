/*
 * Fetches wash QR-code info as a GET to the openapi getQrcodeInfo path, carrying a
 * GetQrcodeInfoRequest; it overrides both the request method and the path of RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.GetQrcodeInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class GetQrcodeInfoProtocol : RyTaxiBaseProtocol<GetQrcodeInfoRequest>() {
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/saas/openapi/vehicle/wash/getQrcodeInfo"
    }
}
