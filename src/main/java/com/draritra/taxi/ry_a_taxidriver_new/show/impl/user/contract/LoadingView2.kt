package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * None of the three calls takes arguments, so any error text comes from the implementer.
 */
interface LoadingView2 : DialogView {
    fun showLoading()
    fun hideLoading()
    fun showLoadingError()
}
