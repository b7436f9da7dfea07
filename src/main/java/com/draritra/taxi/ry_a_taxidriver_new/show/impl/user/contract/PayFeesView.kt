/*
 * A PermissionView contract with one method that passes the whole TaxiWalletPayFeesConfirmResponse
 * to the screen as a non-null object.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface PayFeesView : PermissionView {
    fun showPayFeesConfirm(response: TaxiWalletPayFeesConfirmResponse)
}
