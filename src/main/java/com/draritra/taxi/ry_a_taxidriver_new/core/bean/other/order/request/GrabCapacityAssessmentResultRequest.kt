/*
 * Request body naming a carpool number and a trip order number, both empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GrabCapacityAssessmentResultRequest(
    var tripCarpoolNo: String? = "",
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
