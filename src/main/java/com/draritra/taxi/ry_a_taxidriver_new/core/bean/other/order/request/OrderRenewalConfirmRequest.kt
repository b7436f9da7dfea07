package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * desc   : 续租确认
 */
class OrderRenewalConfirmRequest(
    var actionType: Int = 0,
    var carPoolNo: String = "",
): BaseJsonRequest()
