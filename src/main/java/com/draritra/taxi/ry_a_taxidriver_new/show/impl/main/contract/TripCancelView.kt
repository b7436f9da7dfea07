package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * < 每日任务的日期选择 >
 */
interface TripCancelView: DialogView {

    /**
     * 选择日期
     */
    fun showDatePicker()
}
