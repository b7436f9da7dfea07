/*
 * Request body naming one order number and a pay mode, which defaults to 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetPaymentInfoRequest(
    var orderNo: String? = "",
    var payMode: Int = 1
) : BaseJsonRequest()
