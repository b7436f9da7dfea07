/*
 * Binds CarPoolNoListRequest to one taxi-API route through RyTaxiBaseProtocol, with no request
 * method override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads the driver's carpool trip with its orders.
 */
class CarPoolNoListProtocol : RyTaxiBaseProtocol<CarPoolNoListRequest>() {

    /**
     * This path is in the driver order group, which the other order calls share.
     */
    override fun getPath(): String = "/driver/order/carPoolNoList"
}
