package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 获取乘客联系方式
 */
class DriverPsgContactRequest(
    var tripCarpoolNo: String? = "",
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
