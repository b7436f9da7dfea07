/*
 * Pairs GrabCapacityAssessmentResultRequest with a path under /driver/dispatch/driver rather than
 * /driver/order. It keeps the default method, unlike the GET in CapacityAssessmentResultProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GrabCapacityAssessmentResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GrabCapacityAssessmentResultProtocol : RyTaxiBaseProtocol<GrabCapacityAssessmentResultRequest>() {

    override fun getPath(): String = "/driver/dispatch/driver/capacityAssessment/result"
}
