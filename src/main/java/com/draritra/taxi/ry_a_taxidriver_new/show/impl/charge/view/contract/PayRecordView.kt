/*
 * Declares a PermissionView contract through which a caller pushes a payment record in separate
 * calls. These carry an order info response, several Double money figures, an optional ad list,
 * and lists of electric bills and coupon deduction records.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetElectricBillsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetListOfWechatCouponDeductRecordModelResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface PayRecordView : PermissionView {
    fun showRecordInfo(response: GetChargeOrderInfoResponse)
    fun showRecordAmount(amount: Double)
    /**
     * ads is nullable, unlike the other list parameters in this contract.
     */
    fun showRecordAds(ads: ArrayList<GetTopAdvertisingResponse>?)
    fun showElectricBills(bills: ArrayList<GetElectricBillsResponse>)
    fun showRecordRange(start: Int, end: Int)
    /**
     * These are three Doubles in a row, total, discount and paid, so a call with the order swapped
     * still compiles.
     */
    fun showRecordTotals(total: Double, discount: Double, paid: Double)
    fun showRecordDiscount(discount: Double)
    /**
     * show is a separate flag passed alongside the fee value.
     */
    fun showRecordFee(fee: Double, show: Boolean)
    fun showRecordPrice(price: Double)
    fun showRecordNote(amount: Double, note: String)
    fun showCouponDeductRecords(records: ArrayList<GetListOfWechatCouponDeductRecordModelResponse>)
}
