/*
 * Fetches the details of a wash order as a GET to the wash order info path, carrying a
 * GetWashCarDetailsRequest. Both the method and the path override the RyTaxiBaseProtocol defaults.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.GetWashCarDetailsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class GetWashCarDetailsProtocol : RyTaxiBaseProtocol<GetWashCarDetailsRequest>() {

    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/driver/vehicle/wash/order/info"
    }
}
