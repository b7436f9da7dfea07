package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The positions are plain Ints with no stated bounds.
 */
interface ActionView : DialogView {
    fun refresh()
    fun loadMore()
    fun showDatePicker()
    fun openTimeTypePicker()
    fun selectStation(position: Int)
    fun selectTimeType(position: Int)
    fun openStationPicker()
}
