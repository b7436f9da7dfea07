/*
 * Ties OrderLockRequest to a taxi-API route on RyTaxiBaseProtocol, with no request method
 * override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderLockRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Locks (grabs) an order for the driver.
 */
class OrderLockProtocol : RyTaxiBaseProtocol<OrderLockRequest>() {

    /**
     * This path is in the driver order group, beside the cancel and status routes.
     */
    override fun getPath(): String = "/driver/order/orderLock"
}
