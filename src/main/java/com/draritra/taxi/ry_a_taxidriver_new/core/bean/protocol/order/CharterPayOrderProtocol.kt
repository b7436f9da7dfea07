package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CharterPayOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Places the payment of a charter order, beside CarPoolPayOrderProtocol.
 */
class CharterPayOrderProtocol : RyTaxiBaseProtocol<CharterPayOrderRequest>() {

    override fun getPath(): String = "/order/epay/charterPayOrder"
}
