package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 确认订单详情
 * @param confirmResult 确认结果
 */
class AssignOrderConfirmRequest(
    var confirmResult: Int = 1,
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
