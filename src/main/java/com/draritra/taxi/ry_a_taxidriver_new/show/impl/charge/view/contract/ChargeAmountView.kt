/*
 * Declares DialogView callbacks for a plate list: delete confirmation, editing, adding, item
 * clicks by position, refreshing and keyword search.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeAmountView : DialogView {
    fun confirmDeletePlate(position: Int)
    fun editPlate(position: Int)
    fun refresh()
    fun showAddPlateDialog()
    fun onItemClick(position: Int)
    fun search(keyword: String)
}
