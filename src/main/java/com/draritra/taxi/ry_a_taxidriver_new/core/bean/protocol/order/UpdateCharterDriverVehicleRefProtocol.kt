/*
 * Pairs UpdateCharterDriverVehicleRefRequest with
 * /driver/pubVehicle/updateCharterDriverVehicleRef. It keeps the default request method, as
 * getEnumRequest is not overridden.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.UpdateCharterDriverVehicleRefRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class UpdateCharterDriverVehicleRefProtocol : RyTaxiBaseProtocol<UpdateCharterDriverVehicleRefRequest>() {

    override fun getPath(): String =
        "/driver/pubVehicle/updateCharterDriverVehicleRef"
}
