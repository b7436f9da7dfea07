/*
 * Extends DialogView with twelve user actions; selectBillType, selectTimeType and onItemClick take
 * an unchecked Int, and the other nine take no arguments.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface SwitchView : DialogView {
    fun refresh()
    fun loadMore()
    fun showTips()
    fun openProblemBills()
    fun openAlipayWithdraw()
    fun showDatePicker()
    fun openCardWithdraw()
    fun selectBillType(index: Int)
    fun selectTimeType(position: Int)
    fun openRentPayment()
    fun openTimeTypePicker()
    fun onItemClick(position: Int)
}
