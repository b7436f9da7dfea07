/*
 * Income summary with the total, fare, other fees, reward and order count as strings, plus a
 * nullable list of per-order entries; it is serializable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable
import java.util.ArrayList

class OrderIncomeDetailResponse(
    var totalAmount: String = "",//总金额
    var fare: String = "",//车费 元
    var otherFee: String = "",//其他费用 元
    var reward: String = "",//奖励 元
    var orderCount: String = "",//订单数量
    var orders: ArrayList<OrderIncomeDetailInfo>? = null,
) : BaseEntity(), Serializable
