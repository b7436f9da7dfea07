/*
 * Sends a TranslationInfo to the internal iflytek send-message path through RyTaxiBaseProtocolGZ.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.tranlation.TranslationInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

class DriverSendMsgProtocol : RyTaxiBaseProtocolGZ<TranslationInfo>() {
    /**
     * The payload is TranslationInfo rather than a dedicated request class, so changes to that
     * type change what is sent.
     */
    override fun getPath(): String = "/driver/internal/iflytek/driverSendMsg"
}
