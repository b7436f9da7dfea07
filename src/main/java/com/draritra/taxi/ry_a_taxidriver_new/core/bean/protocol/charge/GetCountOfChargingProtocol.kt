/*
 * Binds GetCountOfChargingRequest to one energy-API route through RyEnergyBaseProtocol; it does
 * not override the request method, so the base class decides it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetCountOfChargingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Counts the driver's charge orders that are still charging.
 */
class GetCountOfChargingProtocol : RyEnergyBaseProtocol<GetCountOfChargingRequest>() {

    /**
     * This path sits in the Electric group, next to the other charge order calls.
     */
    override fun getPath(): String = "/api/energy/WeChat/Electric/GetCountOfCharging"
}
