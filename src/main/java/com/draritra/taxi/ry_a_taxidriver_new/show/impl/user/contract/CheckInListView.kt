/*
 * Declares a PermissionView contract with one method that hands an ArrayList of CheckInInfo
 * entries to the implementing screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.info.CheckInInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface CheckInListView : PermissionView {
    fun showCheckInList(list: ArrayList<CheckInInfo>)
}
