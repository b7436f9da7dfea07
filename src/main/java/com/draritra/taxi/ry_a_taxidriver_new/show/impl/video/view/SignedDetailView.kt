/*
 * Defines a contract, on top of PermissionView, for showing one signing record's details from a
 * SignedListResponse.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.SignedListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface SignedDetailView : PermissionView {
    /**
     * 显示签收详情
     */
    fun showSignedDetail(signed: SignedListResponse)
}
