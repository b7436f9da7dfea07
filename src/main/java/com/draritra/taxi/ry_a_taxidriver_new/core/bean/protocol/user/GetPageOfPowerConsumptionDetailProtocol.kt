/*
 * Requests power consumption detail from the energy service, typed to
 * GetPageOfPowerConsumptionDetailRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetPageOfPowerConsumptionDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

class GetPageOfPowerConsumptionDetailProtocol : RyEnergyBaseProtocol<GetPageOfPowerConsumptionDetailRequest>() {
    /**
     * The class name says page, but the path is the by-month endpoint, and the path is what gets
     * sent.
     */
    override fun getPath(): String = "/api/energy/WeChat/PowerRecharge/GetPowerConsumptionDetailByMonth"
}
