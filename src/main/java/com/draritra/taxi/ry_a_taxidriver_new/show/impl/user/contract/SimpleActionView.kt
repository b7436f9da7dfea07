package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * This is one argument-free callback on top of DialogView.
 */
interface SimpleActionView : DialogView {
    fun onSimpleAction()
}
