/*
 * Routes the ground-lock authorization check to its energy-service path, typed to
 * QueryGroundLockAuthRequest, and overrides only the path from RyEnergyBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryGroundLockAuthRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 地锁鉴权
 */
class QueryGroundLockAuthProtocol : RyEnergyBaseProtocol<QueryGroundLockAuthRequest>() {
    override fun getPath(): String {
        return "/api/energy/WeChat/Electric/QueryGroundLockAuth"
    }
}
