/*
 * Request body for a paged coupon-detail query, filtered by phone, business code and a list of
 * status codes that holds only 0 by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetListOfCouponDetailInfoRequest(
    val UseScope: Int = 2,
    var BussinessCode: String = "Charge",
    var Phone: String? = "",//手机号
    var Status: Array<Int> = arrayOf(0),
    var PageIndex: Int = 1,
    var PageSize: Int = 20,
) : BaseJsonRequest()
