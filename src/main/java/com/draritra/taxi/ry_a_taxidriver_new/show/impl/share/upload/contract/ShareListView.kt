package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Presenter side of the driver's share activity list: paging, date filter, keyword, row tap.
 */
interface ShareListView : DialogView {
    fun showDatePicker()
    fun setKeyword(keyword: String)
    fun search()
    fun loadNextPage()
    fun refresh()
    fun onItemClick(position: Int)
}
