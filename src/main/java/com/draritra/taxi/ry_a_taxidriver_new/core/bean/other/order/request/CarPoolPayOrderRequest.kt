/*
 * Pay-order request body with a settable order number plus two fixed string codes that every
 * instance sends unchanged.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class CarPoolPayOrderRequest : BaseJsonRequest() {
    var orderNo: String? = ""
    val orderSource: String = "07"
    val payModel: String = "0"
}
