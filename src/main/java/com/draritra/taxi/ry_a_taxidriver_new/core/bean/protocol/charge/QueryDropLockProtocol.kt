/*
 * Maps the ground-lock lowering call to its energy-service path, with QueryDropLockRequest as the
 * request type and the base protocol's method unchanged.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryDropLockRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 地锁降锁
 */
class QueryDropLockProtocol : RyEnergyBaseProtocol<QueryDropLockRequest>() {
    override fun getPath(): String {
        return "/api/energy/WeChat/Electric/QueryDropLock"
    }
}
