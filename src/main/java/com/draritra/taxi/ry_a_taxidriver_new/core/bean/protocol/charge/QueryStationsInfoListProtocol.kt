/*
 * Points the station list query at its energy-service path, with QueryStationsInfoListRequest as
 * the request type, and keeps the base protocol's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsInfoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 电站列表查询
 */
class QueryStationsInfoListProtocol : RyEnergyBaseProtocol<QueryStationsInfoListRequest>() {
    override fun getPath(): String {
        return "/api/energy/WeChat/Electric/QueryStationsInfoList"
    }
}
