package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * < 待接单列表的设置框视图 >
 */
interface OrderSettingView: DialogView {

    /**
     * 切换列表
     */
    fun onSwitchList()

    /**
     * 刷新列表
     */
    fun onRefreshList()
}
