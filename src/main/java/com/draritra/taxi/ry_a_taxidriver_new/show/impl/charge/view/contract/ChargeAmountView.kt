package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeAmountView : DialogView {
    fun showAmountOption(index: Int)
    fun showAmountValue(value: Int)
    fun showAmountLoading()
    fun hideAmountLoading()
    /**
     * Matches ChargeItemView.onItemClick, so a class implementing both shares one override.
     */
    fun onItemClick(position: Int)
    fun showAmountError(message: String)
}
