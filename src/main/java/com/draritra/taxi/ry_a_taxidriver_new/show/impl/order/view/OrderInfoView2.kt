package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * 订单信息
 */
interface OrderInfoView2 : PermissionView {

    /**
     * 显示订单信息
     */
    fun showOrderInfo(orderInfo: OrderInfoResponse)
}
