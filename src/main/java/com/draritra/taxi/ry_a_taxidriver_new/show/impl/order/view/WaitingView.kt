package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * 等待乘客
 */
interface WaitingView : PageView {

    /**
     * 立即确认指派
     */
    fun confirmAssignment()

    /**
     * 拒绝指派
     */
    fun rejectAssignment()

    /**
     * 打开指派的订单
     */
    fun openAssignedOrder()
}
