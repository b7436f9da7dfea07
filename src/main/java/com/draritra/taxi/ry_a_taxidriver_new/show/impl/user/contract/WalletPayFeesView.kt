/*
 * Declares one callback that passes a wallet pay-fees confirmation response to the screen;
 * BankCardSelectView declares the same method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface WalletPayFeesView : PermissionView{

    fun showPayFeesConfirm(response: TaxiWalletPayFeesConfirmResponse)

}
