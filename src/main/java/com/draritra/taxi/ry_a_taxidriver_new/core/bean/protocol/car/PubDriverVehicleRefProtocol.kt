/*
 * Gives RyTaxiBaseProtocol the path of the pubVehicle binding call, with
 * PubDriverVehicleRefRequest as its request type argument.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request.PubDriverVehicleRefRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Binds the driver to a public vehicle.
 */
class PubDriverVehicleRefProtocol : RyTaxiBaseProtocol<PubDriverVehicleRefRequest>() {

    override fun getPath(): String = "/driver/pubVehicle/pubDriverVehicleRef"
}
