/*
 * Declares a PermissionView contract that receives a charge order info response and, in a separate
 * call, its list of charge detail rows.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChargeDetails
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface OrderDetailView : PermissionView {
    fun showDetailOrderInfo(response: GetChargeOrderInfoResponse)
    /**
     * This has the same parameter types as OrderInfoView; only the method names differ.
     */
    fun showDetailCharges(charges: ArrayList<ChargeDetails>)
}
