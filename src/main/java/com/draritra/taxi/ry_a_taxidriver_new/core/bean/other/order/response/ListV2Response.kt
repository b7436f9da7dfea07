package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 抢单大厅v2
 */
class ListV2Response(
        var orderAmount: String = "",
        var orderCount: String = "",
        var orders: ArrayList<OrderInfoResponse>? = null
) : BaseEntity()
