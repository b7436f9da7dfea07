/*
 * Driven by ShareListPresenter, which passes showRecords the whole accumulated list rather than
 * only the new page, and calls showNoRecords after any load error.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.ShareActivityListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

/**
 * View side of the driver's share activity list.
 */
interface ShareActivityListView : PermissionView {
    fun showRecords(list: ArrayList<ShareActivityListResponse>)
    fun startRefresh()
    fun showNoMore()
    fun showNoRecords()
    fun showDate(time: String)
}
