/*
 * Pairs CheckUserOfPowerRechargeRequest with the energy endpoint that checks power-recharge
 * participation. Like CheckOrGetUserBalanceProtocol, it extends RyEnergyBaseProtocol and uses the
 * same PowerRecharge path prefix.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckUserOfPowerRechargeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 *@描述：检查用户是否在无自能储值参与名单中
 */
class CheckUserOfPowerRechargeProtocol : RyEnergyBaseProtocol<CheckUserOfPowerRechargeRequest>() {

    override fun getPath(): String {
        return "/api/energy/WeChat/PowerRecharge/CheckUserOfPowerRecharge"
    }

}
