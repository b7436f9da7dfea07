package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Adds empty, message and loading states of a detail screen to DialogView.
 */
interface DetailActionView : DialogView{
    fun showDetailEmpty()

    fun showDetailMessage(msg: String)

    fun showDetailLoading()
}
