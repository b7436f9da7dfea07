/*
 * Binds DeviceTrajectoryRequest to one taxi-API route through RyTaxiBaseProtocol and keeps the
 * base class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DeviceTrajectoryRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads the device track of a charter trip.
 */
class DeviceTrajectoryProtocol : RyTaxiBaseProtocol<DeviceTrajectoryRequest>() {

    /**
     * This path is in the driver order group; changing the string points the call at another
     * route.
     */
    override fun getPath(): String = "/driver/order/deviceTrajectory"
}
