/*
 * Ties GetItemOfAdjustDetailRequest to an energy-API route on RyEnergyBaseProtocol and keeps the
 * base class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetItemOfAdjustDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads one points adjustment, beside DoAdjustDetailProtocol.
 */
class GetItemOfAdjustDetailProtocol : RyEnergyBaseProtocol<GetItemOfAdjustDetailRequest>() {

    /**
     * This path is in the PersonPoints group, not Electric; the points rule-text call uses the
     * same group.
     */
    override fun getPath(): String = "/api/energy/WeChat/PersonPoints/GetItemOfAdjustDetail"
}
