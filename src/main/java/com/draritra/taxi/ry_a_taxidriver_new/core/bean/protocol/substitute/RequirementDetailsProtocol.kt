/*
 * Pairs RequirementDetailsRequest with the relief requirement detail endpoint.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.RequirementDetailsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 *@描述：需求详情
 */
class RequirementDetailsProtocol : RyTaxiBaseProtocol<RequirementDetailsRequest>() {

    override fun getPath(): String {
        return "/driver/relief/requirement/detail"
    }

    /**
     * Overridden to GET, like the available-list, cancel and response protocols in this package.
     * The publish and list calls keep the inherited method.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
}
