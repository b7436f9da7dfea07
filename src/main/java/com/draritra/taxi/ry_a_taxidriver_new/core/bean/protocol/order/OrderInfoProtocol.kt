/*
 * Binds OrderInfoRequest to one taxi-API route through RyTaxiBaseProtocol and leaves the request
 * method to the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads one order.
 */
class OrderInfoProtocol : RyTaxiBaseProtocol<OrderInfoRequest>() {

    /**
     * This path is in the driver order group; the string must match the server route exactly.
     */
    override fun getPath(): String = "/driver/order/orderInfo"
}
