/*
 * View contract through which the details presenter hands a loaded wash order's details to the
 * screen, with permission support.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarDetailsResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface WashDetailsLoadView : PermissionView {

    fun showDetails(carDetails: GetWashCarDetailsResponse)
}
