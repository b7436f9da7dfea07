/*
 * Request body holding just a trip order number, which defaults to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class CapacityAssessmentResultRequest (
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
