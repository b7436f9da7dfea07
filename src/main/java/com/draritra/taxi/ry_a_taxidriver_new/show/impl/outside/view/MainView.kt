package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * Driver type choice screen: online car or taxi driver, plus the explanation dialog.
 */
interface MainView : PageView {
    fun chooseOnlineCarDriver()

    /** 显示身份说明弹窗 */
    fun showExplain()

    /** 选择出租车司机身份 */
    fun chooseTaxiDriver()
}
