package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * 订单导航
 */
interface OrderNavView : DialogView {

    /**
     * 开始导航
     */
    fun startNavigation()

    /**
     * 结束导航
     */
    fun stopNavigation()
}
