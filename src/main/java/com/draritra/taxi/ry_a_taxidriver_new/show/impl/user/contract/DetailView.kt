package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The index is a position in the translation list. showLanguagePicker and showChatQrCode take
 * nothing, so the state they need stays with the implementer.
 */
interface DetailView : DialogView {
    fun speakTranslation(index: Int)
    fun showLanguagePicker()
    fun showChatQrCode()
    fun translatePassengerText(text: String)
    fun startDriverVoiceInput()
    fun translateDriverText(text: String)
    fun startPassengerVoiceInput()
}
