package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * Loading page that shows the register explanation dialog.
 */
interface ConfirmView : LoadingPageView {
    /** 显示注册说明弹窗 */
    fun showExplainDialog()
}
