package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.SynchronizeUserRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Copies the driver to the energy API before a power recharge.
 */
class SynchronizeUserProtocol : RyEnergyBaseProtocol<SynchronizeUserRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/PowerRecharge/SynchronizeUser"
}
