/*
 * Pairs OrderRejectRequest with /driver/order/orderReject and does not override the request
 * method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderRejectRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class OrderRejectProtocol : RyTaxiBaseProtocol<OrderRejectRequest>() {

    override fun getPath(): String = "/driver/order/orderReject"
}
