/*
 * Extends DialogView with a position-based item click and an argument-free submit.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface SelectableListView : DialogView {
    fun onItemClick(position: Int)
    fun submit()
}
