/*
 * Request bean with a charge OrderNo and a lastTimestamp, both strings defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetChargeOrderInfoRequest(
    var OrderNo: String = "",
    var lastTimestamp: String = ""
):BaseJsonRequest()
