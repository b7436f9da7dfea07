/*
 * Declares a PermissionView contract for a payment screen. A caller feeds it order info, plate
 * choices, coupons and prepay notices, enables or disables the prepay and confirm controls, and
 * sets display text. Its method set closely mirrors PointsView, with pay-specific names.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PlateNoList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PrepayNoticeResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface PayView : PermissionView {
    fun showPayOrderInfo(response: GetChargeOrderInfoResponse)
    fun setPrepayEnabled(enabled: Boolean)
    fun showPlateNo(plateNo: String)
    fun setConfirmEnabled(enabled: Boolean)
    /**
     * code travels beside the notice as a raw Int, and this contract does not define its meaning.
     */
    fun showPrepayNotice(code: Int, notice: PrepayNoticeResponse)
    fun showPayTip(message: String)
    fun showPayOrderDetail(response: GetChargeOrderInfoResponse)
    /**
     * The enabled flag and the plate list arrive together in one call.
     */
    fun showPlateChoices(enabled: Boolean, plates: ArrayList<PlateNoList>)
    /**
     * This is the only call in this contract that returns a value: whether the keyboard was shown.
     */
    fun hideKeyboardIfShown(): Boolean
    /**
     * method is a raw Int, not an enum.
     */
    fun selectPayMethod(method: Int)
    fun showUsableAmount(amount: String)
    fun showCouponList(coupons: ArrayList<CouponInfo>)
    fun showCouponCount(count: Int)
    fun setConfirmText(text: String)
    fun showDiscount(text: String)
}
