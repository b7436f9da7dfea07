/*
 * Declares a view contract, extending PermissionView, with one callback that receives an
 * activity-setting detail response for display in a panel.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDetailOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface ActivityDetailPanelView : PermissionView {
    fun showActivityPanel(response: GetDetailOfActivitySettingResponse)
}
