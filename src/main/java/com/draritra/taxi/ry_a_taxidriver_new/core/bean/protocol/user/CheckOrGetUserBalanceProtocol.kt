/*
 * Pairs CheckOrGetUserBalanceRequest with the energy power-recharge balance endpoint. It extends
 * RyEnergyBaseProtocol, so its heads and method come from that base instead of RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckOrGetUserBalanceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

class CheckOrGetUserBalanceProtocol : RyEnergyBaseProtocol<CheckOrGetUserBalanceRequest>() {

    override fun getPath(): String {
        return "/api/energy/WeChat/PowerRecharge/CheckOrGetUserBalance"
    }

}
