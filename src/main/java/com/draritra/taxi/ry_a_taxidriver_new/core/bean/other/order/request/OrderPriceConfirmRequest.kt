package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 确认订单金额
 */
class OrderPriceConfirmRequest(
    var taximeterAmount: Double = 0.0,
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
