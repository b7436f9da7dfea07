package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface WithdrawView : DialogView{

    fun submit(amount: String)
    fun openBankCardManagement()
    fun openRewardsRules()

    fun showBankCardPicker()
    /**
     * index is a position in the bank card list.
     */
    fun selectBankCard(index: Int)
    fun openAddBankCard()
}
