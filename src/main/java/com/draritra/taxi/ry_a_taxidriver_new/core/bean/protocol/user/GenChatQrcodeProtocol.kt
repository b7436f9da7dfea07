/*
 * Requests a chat QR code from the internal iflytek route, sending the shared
 * TaxiOnlineBaseRequest type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiOnlineBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

class GenChatQrcodeProtocol : RyTaxiBaseProtocolGZ<TaxiOnlineBaseRequest>() {
    /**
     * There is no dedicated request class here, so any TaxiOnlineBaseRequest instance fits the
     * type parameter.
     */
    override fun getPath(): String = "/driver/internal/iflytek/genChatQrcode"
}
