/*
 * Extends DialogView with a position-based item click and an argument-free refresh.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ListClickView : DialogView {
    fun onItemClick(position: Int)
    fun onRefresh()
}
