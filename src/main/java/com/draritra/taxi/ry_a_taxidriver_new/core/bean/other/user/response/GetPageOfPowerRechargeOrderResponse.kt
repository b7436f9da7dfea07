/*
 * Holds one power recharge order record, extending BaseEntity and Serializable so it can be passed
 * whole. Every field has a default, so absent values read as empty strings or zero.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

class GetPageOfPowerRechargeOrderResponse(
    var OrderNo: String = "",
    var OrderTime: String = "",
    var OrderStatusText: String = "",
    var PaidStatus: Int = 0,
    var PaidStatusText: String = "",
    var Amount: String = "",
    var AmountOfDiscount: String = "",
    var DiscountOfCoupon: Double = 0.0,
    var DiscountOfSubstitute: Double = 0.0,
    var ActualAmount: String = "",
    var RefundAmount: String = "",
    var ActualRefundAmount: String = "",
    var Phone: String = "",
    var PayUserId: String = ""
) : BaseEntity(), Serializable
