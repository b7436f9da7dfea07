package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The three result-screen actions take no arguments; the implementer holds the check type.
 */
interface LoadingView2 : DialogView {
    fun retryDetection()
    fun goHome()
    fun openCarAppearance()
}
