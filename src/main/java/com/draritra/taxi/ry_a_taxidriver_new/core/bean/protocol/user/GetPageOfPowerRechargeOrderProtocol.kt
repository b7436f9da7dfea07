/*
 * Pages through power recharge orders on the energy service, sending
 * GetPageOfPowerRechargeOrderRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetPageOfPowerRechargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

class GetPageOfPowerRechargeOrderProtocol : RyEnergyBaseProtocol<GetPageOfPowerRechargeOrderRequest>() {
    /**
     * Uses the same PowerRecharge prefix and RyEnergyBaseProtocol as order creation and
     * consumption detail.
     */
    override fun getPath(): String = "/api/energy/WeChat/PowerRecharge/GetPageOfPowerRechargeOrder"
}
