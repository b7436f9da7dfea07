/*
 * Request bean filtering charge orders by startDate, endDate and status strings, all empty by
 * default; inctInsure is a read-only val defaulting to 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetChargeOrdersRequest(
    val inctInsure : Int = 1,
    var startDate : String = "",
    var endDate : String = "",
    var status : String = ""
):BaseJsonRequest()
