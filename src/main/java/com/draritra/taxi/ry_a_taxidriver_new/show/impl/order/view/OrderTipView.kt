package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * 订单提示信息
 */
interface OrderTipView : PermissionView {

    /**
     * 显示提示内容
     */
    fun showTip(tip: String, time: String)

    /**
     * 设置提示是否可见
     */
    fun setTipVisible(isShow: Boolean)

    /**
     * 隐藏提示
     */
    fun hideTip()
}
