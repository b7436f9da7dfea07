/*
 * Request body for starting a charge order by order and plate number.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class StartChargeOrderRequest(
    var OrderNo: String = "",
    var PlateNo: String = ""

) : BaseJsonRequest()
