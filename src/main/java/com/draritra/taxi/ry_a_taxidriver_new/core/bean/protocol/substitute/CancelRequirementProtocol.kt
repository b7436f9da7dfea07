/*
 * Pairs ResponseRequirementRequest with the relief requirement cancel endpoint and sends it as
 * GET. ResponseRequirementProtocol uses the same request type and method, so the two differ only
 * in path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.ResponseRequirementRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 *@描述：取消需求(司机人)
 */

class CancelRequirementProtocol : RyTaxiBaseProtocol<ResponseRequirementRequest>() {

    override fun getPath(): String {
        return "/driver/relief/requirement/cancel"
    }

    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
}
