package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GetJsapiQrCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads the payment QR code of an order, beside GetAllRoundQrCodeProtocol.
 */
class GetJsapiQrCodeProtocol : RyTaxiBaseProtocol<GetJsapiQrCodeRequest>() {

    override fun getPath(): String = "/driver/order/getJsapiQrCode"
}
