package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TranslationRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

/**
 * Translates a chat message, beside the other iflytek calls.
 */
class TranslationProtocol : RyTaxiBaseProtocolGZ<TranslationRequest>() {

    override fun getPath(): String = "/driver/internal/iflytek/translation"
}
