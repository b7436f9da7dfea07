package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * 订单取消
 */
interface CancelView : PageView {

    /**
     * 显示确认取消状态
     */
    fun showCancelConfirm()

    /**
     * 关闭
     */
    fun onClose()

    /**
     * 显示取消成功状态
     */
    fun showCancelDone()
}
