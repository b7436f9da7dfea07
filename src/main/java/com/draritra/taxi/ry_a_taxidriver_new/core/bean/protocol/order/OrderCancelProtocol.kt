/*
 * Pairs OrderCancelRequest with one taxi-API route on RyTaxiBaseProtocol and keeps the base
 * class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderCancelRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Cancels an order.
 */
class OrderCancelProtocol : RyTaxiBaseProtocol<OrderCancelRequest>() {

    /**
     * This path is in the driver order group, with the other order state calls.
     */
    override fun getPath(): String = "/driver/order/orderCancel"
}
