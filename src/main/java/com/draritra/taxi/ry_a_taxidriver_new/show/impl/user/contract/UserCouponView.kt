/*
 * Extends DialogView with sixteen actions covering coupons, amounts, user selection and deletion,
 * substitute toggling and user checks; amounts pass as Strings and users by Int position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import java.util.ArrayList

interface UserCouponView : DialogView {
    fun applyCoupons(list: ArrayList<CouponInfo>)
    fun recharge(amount: String)
    fun openCouponList()
    fun selectUser(position: Int)

    fun showSyncUserDialog(phone: String, idNumber: String)
    fun onAmountChanged(amount: String)
    fun showCouponPicker()
    fun showIdVerification()
    fun refresh()
    fun showUserPicker()
    fun openOrderList()
    fun openSubstituteAmountList()
    fun openMiniProgram()
    /**
     * The position is a raw Int index into the user list, with no range enforced here.
     */
    fun deleteUser(position: Int)

    fun setUseSubstitute(enabled: Boolean)

    /**
     * requestCheck is a separate Boolean beside phone and idNumber, so the same pair can be passed
     * with the flag set or cleared.
     */
    fun checkUser(
        phone: String,
        idNumber: String,
        requestCheck: Boolean,
    )
}
