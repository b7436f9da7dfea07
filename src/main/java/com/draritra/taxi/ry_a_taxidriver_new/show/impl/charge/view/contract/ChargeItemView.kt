/*
 * Declares DialogView callbacks for a list that can refresh, load more, and react to an item click
 * by Int position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeItemView : DialogView {
    fun refresh()
    fun loadMore()
    fun onItemClick(position: Int)
}
