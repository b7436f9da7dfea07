/*
 * Page contract for grabbing or closing an order; isItself defaults to false.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface GrabOrderView2 : PageView {

    /**
     * 抢单
     */
    fun onGrabOrder(isItself: Boolean = false)

    /**
     * 关闭
     */
    fun onClose()
}
