/*
 * Binds CreateRechargeOrderRequest to the energy service's recharge-order path through
 * RyEnergyBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CreateRechargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 充值
 */
class CreateRechargeOrderProtocol : RyEnergyBaseProtocol<CreateRechargeOrderRequest>() {
    /**
     * The request method is not overridden, so RyEnergyBaseProtocol's choice applies to this call.
     */
    override fun getPath(): String = "/api/energy/WeChat/PowerRecharge/CreateRechargeOrder"
}
