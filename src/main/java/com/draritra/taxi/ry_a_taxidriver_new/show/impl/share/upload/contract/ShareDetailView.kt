package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.ShareActivityListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * View side of the share detail screen: shows one share activity.
 */
interface ShareDetailView : PermissionView {
    fun showDetail(response: ShareActivityListResponse)
}
