package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponGroups
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface CouponView : PermissionView {
    fun showCouponGroups(groups: ArrayList<CouponGroups>)
    /**
     * Both are raw Ints: the selected sort tab and the sort direction.
     */
    fun showSortTab(orderByType: Int, sequenceType: Int)
    fun showCouponAmount(amount: Double)
}
