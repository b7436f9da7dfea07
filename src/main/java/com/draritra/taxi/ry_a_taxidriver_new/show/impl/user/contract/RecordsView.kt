package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.Records
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

/**
 * Redrawing and the no-more state are separate calls from showRecords, which gets no flag for an
 * empty list.
 */
interface RecordsView : PermissionView {
    fun showRecords(list: ArrayList<Records>)
    fun refreshRecords()
    fun showNoMore()
}
