package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeOrderView : DialogView {
    fun showMileageHint()
    fun showAddBillDialog()
    /**
     * position is a raw Int, and the contract defines no range.
     */
    fun onModifyClick(position: Int)
    fun openBatteryTesting()
    fun openCarManagement()
    fun onFillInClick(position: Int)
    fun showDatePicker()
    fun openBillAnalysis()
}
