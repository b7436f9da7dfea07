package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckOrGetUserBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ChangingElectricityUser
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface ElectricityUserView : PermissionView {
    fun showElectricityUsers(list: ArrayList<ChangingElectricityUser.ChangingElectricityUserInfo>)
    fun showPageState(state: Int, orderNo: Int)
    fun updateView(location: Int)

    /**
     * These are two latitude/longitude pairs, latitude first in each. All four are Double, so
     * swapping them still compiles.
     */
    fun showLocationRange(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double,
    )

    /**
     * Nothing here ties the two list lengths together.
     */
    fun showCouponChoices(couponList: ArrayList<CouponInfo>, couponId: ArrayList<Int>)
    fun showBalanceMessage(title: String, balance: String)
    fun hideBalanceLoading()
    fun showBalanceError(message: String)
    fun showBalanceEmpty()
    fun showUserBalance(
        response: CheckOrGetUserBalanceResponse,
    )
}
