/*
 * Binds GetPassengerLocationRequest to /driver/order/passenger/location/get, leaving the request
 * method to the RyTaxiBaseProtocol default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GetPassengerLocationRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GetPassengerLocationProtocol : RyTaxiBaseProtocol<GetPassengerLocationRequest>() {

    override fun getPath(): String = "/driver/order/passenger/location/get"
}
