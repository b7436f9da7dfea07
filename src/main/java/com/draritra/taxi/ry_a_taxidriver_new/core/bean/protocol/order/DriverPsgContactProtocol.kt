/*
 * Binds DriverPsgContactRequest to /driver/order/driverPsgContact and keeps the request method
 * that RyTaxiBaseProtocol supplies by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverPsgContactRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class DriverPsgContactProtocol : RyTaxiBaseProtocol<DriverPsgContactRequest>() {

    override fun getPath(): String = "/driver/order/driverPsgContact"
}
