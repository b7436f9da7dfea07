/*
 * Request body carrying only a nullable trip order number, defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class TaxiEstimatedTrackRequest(
    var tripOrderNo: String? = ""   // 订单号
) : BaseJsonRequest()
