package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * 订单详情
 */
interface OrderDetailView2 : PermissionView {

    /**
     * 显示订单详情
     */
    fun showOrderDetail(orderInfo: OrderInfoResponse)

    /**
     * 显示备注
     */
    fun showRemark(mark: String)
}
