package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderCancelReasonResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * 订单取消理由选择
 */
interface CancelReasonView : PermissionView {

    /**
     * 显示取消原因列表
     */
    fun showCancelReasons(reasons: ArrayList<OrderCancelReasonResponse>)
}
