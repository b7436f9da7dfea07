/*
 * Declares DialogView callbacks for a charge screen that cover service calls, plate choice,
 * coupons, pay type and amount edits.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface BaseChargeView : DialogView {
    fun callCustomerService()
    fun submitPlateNo(plateNo: String)
    fun showCouponPicker()
    fun selectPlateNo(index: Int)
    fun selectPayType(payType: Int)
    fun callStationService()
    fun openSurprisePoints()
    /**
     * amount arrives as a String, not as a number.
     */
    fun onAmountChanged(amount: String)
    fun showOrderDetail()
}
