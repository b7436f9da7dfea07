package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * < viewPager toolbar action >
 */
interface ToolbarView: DialogView {

    /**
     * Paging callbacks carry no page number; only selectTimeType passes an explicit index.
     */
    fun refresh()
    fun loadMore()
    fun showDatePicker()
    fun selectTimeType(index: Int)

    fun openTimeTypePicker()
}
