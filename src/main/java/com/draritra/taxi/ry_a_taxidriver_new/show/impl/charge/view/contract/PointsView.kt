/*
 * Declares a PermissionView contract for a points-based charge start screen. A caller feeds it
 * order info, plate choices, coupons, a prepay notice, card info and insurance data, and toggles
 * the points and start controls. It parallels PayView's method set and adds points, card and
 * insurance calls.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetCardInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PlateNoList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PrepayNoticeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SearchInSureInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface PointsView : PermissionView {
    fun showPointsOrderInfo(response: GetChargeOrderInfoResponse)
    fun setPointsEnabled(enabled: Boolean)
    fun showPlateNo(plateNo: String)
    fun setStartEnabled(enabled: Boolean)
    fun showPointsPrepayNotice(code: Int, notice: PrepayNoticeResponse)
    /**
     * checked defaults to false, so updatePoints("10") behaves exactly like updatePoints("10",
     * false).
     */
    fun updatePoints(points: String, checked: Boolean = false)
    fun showInsuranceInfo(response: SearchInSureInfoResponse)
    fun showPointsTip(message: String)
    fun showPointsOrderDetail(response: GetChargeOrderInfoResponse)
    /**
     * The enabled flag and the plate list arrive together, as in PayView.showPlateChoices.
     */
    fun showPointsPlates(enabled: Boolean, plates: ArrayList<PlateNoList>)
    /**
     * This is the only call in this contract that returns a value: whether the keyboard was shown.
     */
    fun hideKeyboardIfShown(): Boolean
    /**
     * mode is a raw Int, as selectPayMethod is in PayView.
     */
    fun selectPointsMode(mode: Int)
    fun showPointsCoupons(coupons: ArrayList<CouponInfo>)
    fun showCouponCount(count: Int)
    fun showCardInfo(response: GetCardInfoResponse)
    fun setStartText(text: String)
    fun showDiscount(text: String)
    /**
     * This sets only the check state, while showInsuranceInfo receives the full insurance search
     * response.
     */
    fun setInsuranceChecked(checked: Boolean)
}
