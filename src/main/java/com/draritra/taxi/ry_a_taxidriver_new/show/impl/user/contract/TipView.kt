package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView

/**
 * Extends ImagePickerView, so implementers must also provide its members alongside the card
 * actions.
 */
interface TipView : ImagePickerView {
    fun verifyCard(cardNo: String)
    fun scanCard()
}
