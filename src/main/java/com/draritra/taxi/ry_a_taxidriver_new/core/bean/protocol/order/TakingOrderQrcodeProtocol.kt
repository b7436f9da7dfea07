/*
 * Pairs TakingOrderQrcodeRequest with /driver/dispatch/driver/qrcode on RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.TakingOrderQrcodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class TakingOrderQrcodeProtocol : RyTaxiBaseProtocol<TakingOrderQrcodeRequest>() {

    /**
     * Sent as GET, unlike GetAllRoundQrCodeProtocol, which uses a /driver/order path and the
     * default method.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET

    override fun getPath(): String = "/driver/dispatch/driver/qrcode"
}
