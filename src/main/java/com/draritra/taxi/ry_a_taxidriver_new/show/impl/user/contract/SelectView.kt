/*
 * Extends DialogView with a position click plus argument-free refresh and loadMore.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface SelectView : DialogView {
    fun onItemClick(position: Int)
    fun refresh()
    fun loadMore()
}
