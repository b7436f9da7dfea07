/*
 * Declares a view contract, extending PermissionView, whose single callback takes the same
 * activity-setting detail response type as ActivityDetailPanelView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDetailOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface ActivityDetailView : PermissionView {
    fun showActivityDetail(response: GetDetailOfActivitySettingResponse)
}
