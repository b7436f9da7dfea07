package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * setSwitchState(Boolean) overlaps showStateOn and showStateOff, so implementers must keep both
 * routes showing the same state.
 */
interface SwitchStateView : DialogView {
    fun showStateOn()
    fun showStateOff()
    fun setSwitchState(isOn: Boolean)
}
