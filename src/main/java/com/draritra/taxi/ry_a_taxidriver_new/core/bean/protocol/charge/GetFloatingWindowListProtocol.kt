/*
 * Binds GetFloatingWindowListRequest to one energy-API route through RyEnergyBaseProtocol and
 * leaves the request method to the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetFloatingWindowListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Lists the floating windows shown over the station list.
 */
class GetFloatingWindowListProtocol : RyEnergyBaseProtocol<GetFloatingWindowListRequest>() {

    /**
     * This path is in the Electric group and shares its prefix with the station and order calls.
     */
    override fun getPath(): String = "/api/energy/WeChat/Electric/GetFloatingWindowList"
}
