/*
 * Declares a PermissionView contract whose only method passes an ArrayList of GetCheckListResponse
 * entries to the implementing screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetCheckListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface CheckListView : PermissionView {
    fun showCheckList(list: ArrayList<GetCheckListResponse>)
}
