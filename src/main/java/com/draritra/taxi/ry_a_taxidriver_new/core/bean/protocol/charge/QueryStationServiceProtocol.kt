/*
 * Fetches station service information from the energy service by GET, with Any as the request
 * type, so no specific request class is required.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 查询电站服务
 */
class QueryStationServiceProtocol : RyEnergyBaseProtocol<Any>() {

    override fun getPath() = "/api/energy/WeChat/Electric/QueryStationService"

    override fun getEnumRequest() = EnumRequest.GET

}
