/*
 * Ties GetElectricBillsRequest to a single energy-API route on RyEnergyBaseProtocol, with no
 * request method override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetElectricBillsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Lists the billing periods of a charge order.
 */
class GetElectricBillsProtocol : RyEnergyBaseProtocol<GetElectricBillsRequest>() {

    /**
     * This path is in the Electric group; changing the string points the call at another route.
     */
    override fun getPath(): String = "/api/energy/WeChat/Electric/GetElectricBills"
}
