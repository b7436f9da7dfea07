package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * @description 评价充电订单
 */
class ChargeOrderEvaluateRequest(
    // 充电订单号
    var orderNo: String? = "",
    // 分数
    var scoring: Int = 0,
    // 投诉原因
    var valOfComplaintArr: ArrayList<Int> = arrayListOf(),
    // 其他投诉原因
    var contentOfComplaint: String = ""
) : BaseJsonRequest()
