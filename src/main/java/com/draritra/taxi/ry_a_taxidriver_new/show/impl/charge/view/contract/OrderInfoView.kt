/*
 * Declares a PermissionView contract that takes a charge order info response and a list of charge
 * details. It has the same shape as OrderDetailView under different method names.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChargeDetails
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface OrderInfoView : PermissionView {
    fun showOrderInfo(response: GetChargeOrderInfoResponse)
    fun showChargeDetails(list: ArrayList<ChargeDetails>)
}
