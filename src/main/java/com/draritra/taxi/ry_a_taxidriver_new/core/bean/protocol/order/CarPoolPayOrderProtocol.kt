/*
 * Pairs CarPoolPayOrderRequest with /order/epay/carPoolPayOrder and keeps the base request method.
 * The path sits outside the /driver prefix that most protocols here use.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolPayOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class CarPoolPayOrderProtocol : RyTaxiBaseProtocol<CarPoolPayOrderRequest>() {

    override fun getPath(): String = "/order/epay/carPoolPayOrder"
}
