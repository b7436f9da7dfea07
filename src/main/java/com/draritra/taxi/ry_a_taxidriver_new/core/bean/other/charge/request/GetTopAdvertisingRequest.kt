/*
 * Request body for top advertising, selected by business range "Charge" and position "1" by
 * default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetTopAdvertisingRequest(
    val useScope: Int = 2,
    var businessRange: String = "Charge",
    var positionValue: String = "1",
) : BaseJsonRequest()
