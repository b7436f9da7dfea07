package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Start, done and error take no arguments, so any message text must come from the implementer.
 */
interface ProgressView : DialogView {
    fun showProgressStart()
    fun showProgressDone()
    fun showProgressError()
}
