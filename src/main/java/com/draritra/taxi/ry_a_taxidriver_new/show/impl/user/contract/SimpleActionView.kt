package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * This adds one argument-free unbindCard action on top of DialogView.
 */
interface SimpleActionView : DialogView {
    fun unbindCard()
}
