package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 获取续签时间委托单详情
 *
 * @param carPoolNo 拼车单号
 */
class GetOrderRenewalRequest(
    var carPoolNo: String = ""
) : BaseJsonRequest()
