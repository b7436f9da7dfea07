/*
 * Request that sends a star rating and a signature URL for one wash order number; the order number
 * and URL are nullable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class WashEvaluateRequest(
        var washOrderNo: String? = "",
        var starRating: Int = 0,
        var signUrl: String? = ""
): BaseJsonRequest()
