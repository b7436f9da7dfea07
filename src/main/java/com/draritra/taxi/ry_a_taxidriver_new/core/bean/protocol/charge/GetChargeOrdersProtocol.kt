package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrdersRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Pages the driver's charge orders from the energy API.
 */
class GetChargeOrdersProtocol : RyEnergyBaseProtocol<GetChargeOrdersRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetChargeOrders"
}
