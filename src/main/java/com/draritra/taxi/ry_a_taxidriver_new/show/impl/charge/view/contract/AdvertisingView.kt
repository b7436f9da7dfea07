/*
 * Declares a DialogView contract made almost entirely of no-argument action callbacks. It adds two
 * Boolean toggles, a banner page index, and an advertising click that carries the tapped
 * advertising response.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface AdvertisingView : DialogView {
    fun openEvaluation()
    fun openCouponSelection()
    fun confirmPayment()
    fun onAdvertisingClick(response: GetTopAdvertisingResponse)
    fun openInvoice()
    fun payOrder()
    fun shareBill()
    fun openSurprisePoints()
    fun showIncrementExplain()
    fun setUseQuota(enabled: Boolean)
    fun openInsuranceInfo()
    fun onBannerPageShown(index: Int)
    fun setUseSubstitute(enabled: Boolean)
}
