package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.tranlation.TranslationInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

/**
 * Sends the passenger's translated message, the twin of DriverSendMsgProtocol.
 */
class PsgSendMsgProtocol : RyTaxiBaseProtocolGZ<TranslationInfo>() {

    override fun getPath(): String = "/driver/internal/iflytek/psgSendMsg"
}
