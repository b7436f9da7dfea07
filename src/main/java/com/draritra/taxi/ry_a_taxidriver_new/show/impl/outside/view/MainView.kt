package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * Main screen view covering page display, role-based tabs and a full refresh.
 */
interface MainView : PageView {
    fun showMainPage()

    /** 根据角色展示 / 隐藏对应的 Fragment Tab */
    fun showLoginState()

    /** 刷新用户信息、语音播报、唤醒功能等 */
    fun refreshView()
}
