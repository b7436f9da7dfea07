/*
 * Queries ground locks through the energy service, pairing QueryGroundLocksRequest with a fixed
 * path and switching the request method to GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryGroundLocksRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 地锁查询
 */
class QueryGroundLocksProtocol : RyEnergyBaseProtocol<QueryGroundLocksRequest>() {
    /**
     * Replaces the method RyEnergyBaseProtocol would otherwise supply.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/api/energy/WeChat/Electric/QueryGroundLocks"
    }
}
