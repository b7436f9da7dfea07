package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * 乘客数量
 */
interface PassengerCountView : DialogView {

    /**
     * 切换刷新计时器
     */
    fun switchTimer(mode: Int)
}
