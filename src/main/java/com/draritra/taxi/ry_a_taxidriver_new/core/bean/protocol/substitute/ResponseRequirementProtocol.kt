/*
 * Pairs ResponseRequirementRequest with the endpoint for responding to a relief requirement and
 * sends it as GET. CancelRequirementProtocol shares this request type and method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.ResponseRequirementRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 *@描述：响应需求(车队端人)
 */
class ResponseRequirementProtocol : RyTaxiBaseProtocol<ResponseRequirementRequest>() {

    override fun getPath(): String {
        return "/driver/relief/requirement/response"
    }

    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
}
