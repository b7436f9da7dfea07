package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Combines card listing and pay-fee confirmation; showBankCard shows one card (null: no card), and
 * the count is passed apart from the list.
 */
interface BankCardSelectView : PermissionView{
    fun showBankCardEmpty()

    fun showBankCardList(bankCardsList: ArrayList<BankCardListResponse>)
    fun showBankCardCount(count: Int)

    fun showPayFeesConfirm(response: TaxiWalletPayFeesConfirmResponse)
    fun showBankCard(response: BankCardListResponse?)
}
