/*
 * Binds CapacityAssessmentResultRequest to /driver/order/capacityAssessmentResult on
 * RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CapacityAssessmentResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class CapacityAssessmentResultProtocol : RyTaxiBaseProtocol<CapacityAssessmentResultRequest>() {

    /**
     * GET replaces the base class request method here. The similar result call in
     * GrabCapacityAssessmentResultProtocol uses a different path and keeps the default.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET

    override fun getPath(): String = "/driver/order/capacityAssessmentResult"
}
