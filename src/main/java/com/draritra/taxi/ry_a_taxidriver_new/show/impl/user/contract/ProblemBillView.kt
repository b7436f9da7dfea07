package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarSharingProblemBillListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface ProblemBillView : PermissionView {
    /**
     * The element type is the full list response class, and the no-more and cleared states are
     * separate calls.
     */
    fun showProblemBills(list: ArrayList<OnlineCarSharingProblemBillListResponse>)
    fun showNoMore()
    fun clearProblemBills()
}
