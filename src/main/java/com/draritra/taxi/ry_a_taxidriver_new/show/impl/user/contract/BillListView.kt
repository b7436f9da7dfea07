/*
 * Declares a PermissionView contract for bills: showBillList passes BillItem entries, and
 * clearBills is a separate argument-free call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BillItem
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface BillListView : PermissionView {
    fun showBillList(list: ArrayList<BillItem>)
    fun clearBills()
}
