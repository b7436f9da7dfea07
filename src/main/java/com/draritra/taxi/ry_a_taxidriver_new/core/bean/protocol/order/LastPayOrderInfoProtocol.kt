/*
 * Ties LastPayOrderInfoRequest to a taxi-API route on RyTaxiBaseProtocol and leaves the request
 * method to the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.LastPayOrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads the last payment of a charter order.
 */
class LastPayOrderInfoProtocol : RyTaxiBaseProtocol<LastPayOrderInfoRequest>() {

    /**
     * This path is in the driver order group, not the epay group used by charterPayOrder.
     */
    override fun getPath(): String = "/driver/order/lastPayOrderInfo"
}
