package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetCardInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the driver's charge card (its quota) from the energy API.
 */
class GetCardInfoProtocol : RyEnergyBaseProtocol<GetCardInfoRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetCardInfo"
}
