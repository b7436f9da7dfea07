/*
 * Declares a DialogView with a single item-click callback that takes an Int position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ItemClickView : DialogView {
    fun onItemClick(position: Int)
}
