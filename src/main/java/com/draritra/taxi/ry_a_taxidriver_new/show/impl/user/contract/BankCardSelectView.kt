package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Combines card listing and pay-fee confirmation; showBankCard shows one card (null: no card), and
 * showPageType sets the labels for the page type.
 */
interface BankCardSelectView : PermissionView{
    fun dismissBankCardPicker()

    fun showBankCardList(bankCardsList: ArrayList<BankCardListResponse>)
    fun showPageType(type: Int)

    fun showPayFeesConfirm(response: TaxiWalletPayFeesConfirmResponse)
    fun showBankCard(response: BankCardListResponse?)
}
