package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The QR code sign-in actions take no arguments; the implementer holds the scanned code.
 */
interface CountdownView : DialogView {
    fun openCheckInRecords()
    fun signIn()
    fun closePage()
}
