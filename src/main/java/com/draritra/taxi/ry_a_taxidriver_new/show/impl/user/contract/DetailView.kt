package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The index is a raw Int status. refreshDetail and showDetailRetry take nothing, so any state
 * needed for a retry stays with the implementer.
 */
interface DetailView : DialogView {
    fun showDetailIndex(status: Int)
    fun refreshDetail()
    fun showDetailRetry()
    fun showDetailTitle(title: String)
    fun hideDetailLoading()
    fun showDetailError(text: String)
    fun showDetailEmpty()
}
