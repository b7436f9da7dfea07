package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import java.io.Serializable

/**
 * point: 查询电力公司充值订单
 */
class GetPageOfPowerRechargeOrderRequest(
    var phone: String? = "",
    var iDCard: String? = "",
    var pageIndex: Int = 1, // int 必须 页数
    var pageSize: Int = 20, // int 必须 一页多少条
): BaseJsonRequest(), Serializable
