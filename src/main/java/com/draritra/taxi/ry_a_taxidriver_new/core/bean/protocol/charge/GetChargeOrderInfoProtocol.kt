package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads one charge order (status, money, connector) from the energy API.
 */
class GetChargeOrderInfoProtocol : RyEnergyBaseProtocol<GetChargeOrderInfoRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetChargeOrderInfo"
}
