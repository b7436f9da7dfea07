/*
 * Carries user entries, coupon counts and choices, deductions and balances to one PermissionView
 * screen through separate calls. The cash balance arrives as a String, while the user balance
 * arrives as a whole CheckOrGetUserBalanceResponse.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckOrGetUserBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ChangingElectricityUser
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface ElectricityUserView : PermissionView {
    fun showElectricityUsers(list: ArrayList<ChangingElectricityUser.ChangingElectricityUserInfo>)
    /**
     * Two Int counts with nothing tying them together, so passing them in swapped order still
     * compiles.
     */
    fun showCouponCount(couponSize: Int, chooseSize: Int)
    fun updateView(type: Int)

    /**
     * All four are Double, so swapping them still compiles.
     */
    fun showDeductions(
        couponDeduction: Double,
        bankDeduction: Double,
        prefer: Double,
        actualAmount: Double,
    )

    /**
     * Nothing here ties the two list lengths together.
     */
    fun showCouponChoices(couponList: ArrayList<CouponInfo>, couponId: ArrayList<Int>)
    fun fillUser(phone: String, idNumber: String)
    fun stopRefreshing()
    fun showCashBalance(amount: String)
    fun clearAmount()
    fun showUserBalance(
        response: CheckOrGetUserBalanceResponse,
    )
}
