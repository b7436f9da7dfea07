package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * 订单状态
 */
interface OrderStatusView : DialogView {

    /**
     * 已到达
     */
    fun showArrived()

    /**
     * 取消订单
     */
    fun showCancelled()

    /**
     * 订单完成
     */
    fun showFinished()
}
