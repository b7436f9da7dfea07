package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeFlowView : DialogView {
    fun callCustomerService()
    fun showCouponPicker()
    fun selectPlateNo(index: Int)
    fun confirmDeletePlateNo(index: Int)
    fun toggleInsurance()
    /**
     * confirmDeletePlateNo and selectPayType both take a plain Int, and neither defines a valid
     * range.
     */
    fun selectPayType(payType: Int)
    fun confirmCharge(plateNo: String, points: String)
    fun openAgreements()
    fun callStationService()
    fun openInsuranceInfo()
    fun openMemberCard()
    fun openSurprisePoints()
    fun onAmountChanged(amount: String)
    fun showOrderDetail()
}
