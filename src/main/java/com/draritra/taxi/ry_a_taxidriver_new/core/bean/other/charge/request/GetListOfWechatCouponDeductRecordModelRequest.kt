/*
 * Request body asking for deduction records tied to one order number within a business range,
 * "Charge" by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetListOfWechatCouponDeductRecordModelRequest(
    val UseScope: Int = 2,
    var orderNo: String? = "", //订单id
    var businessRange: String = "Charge",//业务范围编码
) : BaseJsonRequest()
