/*
 * Extends DialogView with ten user actions; three take an unchecked Int index or position, and the
 * other seven take no arguments.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ListView2 : DialogView {
    fun showTips()
    fun openProblemBills()
    fun refresh()
    fun loadMore()
    fun selectActionType(index: Int)
    fun openWithdrawal()
    fun openTimeTypePicker()
    fun showTimePicker()
    fun selectTimeType(position: Int)
    fun onItemClick(position: Int)
}
