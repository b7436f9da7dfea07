/*
 * Pairs AvailableListRequest with the relief requirement available-list endpoint. It overrides
 * getEnumRequest to send GET, while PublishListProtocol and RespondListProtocol keep the inherited
 * method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.AvailableListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class AvailableListProtocol : RyTaxiBaseProtocol<AvailableListRequest>() {

    override fun getPath(): String {
        return "/driver/relief/requirement/availableList"
    }

    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
}
