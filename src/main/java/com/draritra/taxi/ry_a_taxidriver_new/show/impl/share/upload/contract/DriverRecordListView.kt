package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.DriverRecordDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

/**
 * View side of the share records list: filters, records and the refresh state.
 */
interface DriverRecordListView : PermissionView {
    fun showUploadStatus(status: String)
    fun showUploadStatusPicker(list: ArrayList<String>)
    fun showDate(time: String)
    fun showRecords(list: ArrayList<DriverRecordDetailListResponse>)
    fun startRefresh()
    fun showNoMore()
    fun showNoRecords()
}
