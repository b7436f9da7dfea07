package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * Extends PageView. The count is a raw Int, and the empty state is a separate call.
 */
interface OptionView : PageView {
    fun onOptionStart()
    fun onOptionEnd()
    fun showOptionLoading()
    fun hideOptionLoading()
    fun showOptionCount(count: Int)
    fun showOptionEmpty()
}
