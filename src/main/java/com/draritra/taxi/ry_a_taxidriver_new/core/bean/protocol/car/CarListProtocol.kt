package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request.CarListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Lists the vehicles the driver can bind, beside the other pubVehicle calls.
 */
class CarListProtocol : RyTaxiBaseProtocol<CarListRequest>() {

    override fun getPath(): String = "/driver/pubVehicle/carList"
}
