package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.DriverRecordDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView

/**
 * View side of the record upload screen: the picked picture and the record being edited.
 */
interface DriverRecordDetailView : PhotoUploadView {
    fun showPicture(path: String)
    fun showRecordDetail(response: DriverRecordDetailListResponse)
}
