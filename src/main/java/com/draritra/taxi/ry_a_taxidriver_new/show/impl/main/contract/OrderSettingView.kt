package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * < 在线时长的日期选择 >
 */
interface OrderSettingView: DialogView {

    /**
     * 选择月份
     */
    fun showMonthPicker()

    /**
     * 选择日期区间
     */
    fun showRangePicker()
}
