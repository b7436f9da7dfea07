package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Adds item taps and the add-card action to the DialogView contract.
 */
interface ItemClickView : DialogView {

    fun onItemClick(position: Int)

    fun openAddBankCard()


}
