/*
 * Declares the vehicle unlock history endpoint as a GET request on RyTaxiBaseProtocol; the type
 * argument is Any, so no dedicated request class is tied to it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class VehicleUnlockHistoryProtocol : RyTaxiBaseProtocol<Any>() {
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
    override fun getPath(): String = "/driver/pubVehicle/vehicleUnlockHistory"
}
