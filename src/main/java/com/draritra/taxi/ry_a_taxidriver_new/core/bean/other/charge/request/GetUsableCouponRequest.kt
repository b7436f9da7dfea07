/*
 * Request body for coupons usable on one order and amount, with amcount 0.0 by default; unlike the
 * coupon-detail request, phone is not filled from the logged-in user.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetUsableCouponRequest(
    val useScope: Int = 2,
    var businessRangeCode: String = "Charge",//业务范围编码
    var orderNo: String? = "",
    var phone: String? = "",//手机号
    var amcount: Double = 0.0,//金额
    var version: Int = 1
) : BaseJsonRequest()
