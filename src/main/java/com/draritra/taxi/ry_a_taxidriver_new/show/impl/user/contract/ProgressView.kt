package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The detection home actions take no arguments.
 */
interface ProgressView : DialogView {
    fun startFaceVerification()
    fun openDetectionRecords()
    fun openCarAppearance()
}
