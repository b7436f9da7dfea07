package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Presenter side of the share records list: paging, date and status filters, row upload.
 */
interface ShareRecordsView : DialogView {
    fun refresh()
    fun search()
    fun loadNextPage()
    fun selectUploadStatus(index: Int)
    fun showDatePicker()
    fun openUpload(position: Int)
    fun setKeyword(keyword: String)
    fun showUploadStatusPicker()
}
