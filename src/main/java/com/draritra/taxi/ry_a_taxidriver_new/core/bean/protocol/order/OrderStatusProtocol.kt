/*
 * Binds OrderStatusRequest to one taxi-API route through RyTaxiBaseProtocol and keeps the base
 * class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Moves an order to its next status.
 */
class OrderStatusProtocol : RyTaxiBaseProtocol<OrderStatusRequest>() {

    /**
     * This path is in the driver order group; the request carries the target status.
     */
    override fun getPath(): String = "/driver/order/orderStatus"
}
