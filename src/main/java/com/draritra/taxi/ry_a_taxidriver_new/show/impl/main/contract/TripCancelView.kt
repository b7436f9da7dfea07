package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * < 行程取消提示框视图 >
 */
interface TripCancelView: DialogView {

    /**
     * 确认取消
     */
    fun onCancelConfirmed()
}
