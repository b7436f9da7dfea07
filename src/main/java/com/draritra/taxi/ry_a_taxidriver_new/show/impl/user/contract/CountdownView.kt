package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * No remaining time is passed to any call, so implementers keep countdown state themselves.
 */
interface CountdownView : DialogView {
    fun showCountdownStart()
    fun showCountdownTick()
    fun onFinish()
}
