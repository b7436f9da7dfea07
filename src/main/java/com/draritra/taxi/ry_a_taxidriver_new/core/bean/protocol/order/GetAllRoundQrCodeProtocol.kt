/*
 * Pairs GetAllRoundQrCodeRequest with /driver/order/getAllRoundQrCode. Despite the get prefix, the
 * method stays the base class default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GetAllRoundQrCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GetAllRoundQrCodeProtocol : RyTaxiBaseProtocol<GetAllRoundQrCodeRequest>() {

    override fun getPath(): String = "/driver/order/getAllRoundQrCode"
}
