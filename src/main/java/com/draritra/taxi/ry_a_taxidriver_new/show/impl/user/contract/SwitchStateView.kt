package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * setAgreed records the agreement checkbox, which startDetection checks before it moves on.
 */
interface SwitchStateView : DialogView {
    fun openFaceProtocol()
    fun startDetection()
    fun setAgreed(checked: Boolean)
}
