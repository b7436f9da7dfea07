package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * 等待乘客
 */
interface WaitingView : PageView {

    /**
     * 顯示等待乘客提示
     */
    fun showWaiting()

    /**
     * 隱藏等待乘客提示
     */
    fun hideWaiting()

    /**
     * 隐藏等待乘客Dialog
     */
    fun dismissDialog()
}
