package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * Page view that shows, hides or dismisses the wait-for-arrival dialog.
 */
interface ArrivedView : PageView {

    /**
     * 显示等待到达Dialog
     */
    fun showArrivedWaiting()

    /**
     * 隐藏等待到达
     */
    fun hideArrivedWaiting()

    /**
     * 关闭等待到达Dialog
     */
    fun dismissArrivedDialog()
}
