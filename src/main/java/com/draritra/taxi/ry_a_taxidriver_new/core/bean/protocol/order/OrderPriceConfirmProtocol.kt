/*
 * Pairs OrderPriceConfirmRequest with /driver/order/orderPriceConfirm and keeps the request method
 * that RyTaxiBaseProtocol supplies by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderPriceConfirmRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class OrderPriceConfirmProtocol : RyTaxiBaseProtocol<OrderPriceConfirmRequest>() {

    override fun getPath(): String = "/driver/order/orderPriceConfirm"

}
