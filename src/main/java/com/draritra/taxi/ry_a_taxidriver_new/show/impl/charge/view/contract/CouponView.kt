package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponGroups
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface CouponView : PermissionView {
    fun showCouponGroups(groups: ArrayList<CouponGroups>)
    /**
     * start and end are raw Ints, and nothing here requires start <= end.
     */
    fun showCouponRange(start: Int, end: Int)
    fun showCouponAmount(amount: Double)
}
