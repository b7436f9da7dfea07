package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * 订单取消
 */
interface CancelView : PageView {

    /**
     * 抢单
     */
    fun grabOrder()

    /**
     * 关闭
     */
    fun onClose()

    /**
     * 拒绝订单
     */
    fun rejectOrder()
}
