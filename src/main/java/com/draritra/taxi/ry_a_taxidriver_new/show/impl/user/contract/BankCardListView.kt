/*
 * Declares the single callback a presenter uses to hand a list of bank card responses to the
 * screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface BankCardListView : PermissionView{
    fun showBankCards(bankCardsList: ArrayList<BankCardListResponse>)
}
