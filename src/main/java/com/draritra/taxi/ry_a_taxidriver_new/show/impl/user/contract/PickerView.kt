/*
 * Extends DialogView with a position click and argument-free refresh, loadMore and markAllViewed
 * actions.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface PickerView : DialogView {
    fun onItemClick(position: Int)
    fun refresh()
    fun loadMore()
    fun markAllViewed()
}
