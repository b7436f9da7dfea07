/*
 * Binds QueryStationsInfoGroupRequest to the station group query path and keeps the base
 * protocol's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsInfoGroupRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 电站分组查询
 */
class QueryStationsInfoGroupProtocol :
    RyTaxiBaseProtocol<QueryStationsInfoGroupRequest>() {
    override fun getPath(): String = "/api/WeChat/Electric/QueryStationsInfoGroup"
}
