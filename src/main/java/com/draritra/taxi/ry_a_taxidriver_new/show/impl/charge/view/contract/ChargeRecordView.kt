/*
 * Declares DialogView callbacks that show a QR code, a share dialog, and a prize description
 * picked by index.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeRecordView : DialogView {
    fun showQrCode()
    fun showShareDialog()
    fun showPrizeDescription(index: Int)
}
