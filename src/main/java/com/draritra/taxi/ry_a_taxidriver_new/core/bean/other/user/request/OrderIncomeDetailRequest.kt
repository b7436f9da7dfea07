package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 文件描述：订单收入明细请求
 */
class OrderIncomeDetailRequest(
    var orderTime:String = "",//日期
): BaseJsonRequest()
