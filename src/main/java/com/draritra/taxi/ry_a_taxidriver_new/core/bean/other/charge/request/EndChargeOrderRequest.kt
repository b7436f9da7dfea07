/*
 * Request bean holding one charge order number, OrderNo, empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class EndChargeOrderRequest(
    var OrderNo: String = ""
):BaseJsonRequest()
