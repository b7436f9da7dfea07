package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * Extends PageView. The time type is passed as its position in the type list.
 */
interface OptionView : PageView {
    fun refresh()
    fun loadMore()
    fun showDatePicker()
    fun closePage()
    fun selectTimeType(position: Int)
    fun openTimeTypePicker()
}
