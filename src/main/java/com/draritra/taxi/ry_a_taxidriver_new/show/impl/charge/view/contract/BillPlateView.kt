/*
 * Declares a PermissionView contract with one call to clear a list of bill plate-number responses
 * and one to show such a list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetBillPlateNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface BillPlateView : PermissionView {
    fun clearPlates()
    fun showPlateList(list: ArrayList<GetBillPlateNoListResponse>)
}
