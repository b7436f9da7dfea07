package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The pattern index is an unchecked Int, and every method must be implemented because none has a
 * default body.
 */
interface ConfirmView : DialogView {
    fun refresh()
    fun loadMore()
    fun selectPattern(index: Int)
    fun openDatePicker()
    fun openPatternPicker()
}
