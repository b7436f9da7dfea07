/*
 * Requests a station's details from the energy service by GET, typed to
 * QueryStationsDetailRequest, and both overrides are constant expression bodies that do not depend
 * on app state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 电站详情
 */
class QueryStationsDetailProtocol : RyEnergyBaseProtocol<QueryStationsDetailRequest>() {

    override fun getEnumRequest() = EnumRequest.GET

    override fun getPath() = "/api/energy/WeChat/Electric/QueryStationsDetail"
}
