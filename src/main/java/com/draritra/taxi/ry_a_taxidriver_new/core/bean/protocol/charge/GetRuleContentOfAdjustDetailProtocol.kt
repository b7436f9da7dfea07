/*
 * Ties GetRuleContentOfAdjustDetailRequest to an energy-API route through RyEnergyBaseProtocol,
 * with no request method override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetRuleContentOfAdjustDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the points rule text, beside DoAdjustDetailProtocol.
 */
class GetRuleContentOfAdjustDetailProtocol : RyEnergyBaseProtocol<GetRuleContentOfAdjustDetailRequest>() {

    /**
     * This path is in the PersonPoints group, which GetItemOfAdjustDetailProtocol's route also
     * uses.
     */
    override fun getPath(): String = "/api/energy/WeChat/PersonPoints/GetRuleContentOfAdjustDetail"
}
