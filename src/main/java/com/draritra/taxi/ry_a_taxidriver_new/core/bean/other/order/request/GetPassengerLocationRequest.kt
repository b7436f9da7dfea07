package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 获取乘客当前位置
 */
class GetPassengerLocationRequest(
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
