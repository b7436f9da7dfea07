/*
 * Binds GetLastPlateNumRequest to the last-plate-number path on the electric charging API.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetLastPlateNumRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 获取最后使用车牌号
 */
class GetLastPlateNumProtocol : RyTaxiBaseProtocol<GetLastPlateNumRequest>() {
    override fun getPath(): String = "/api/WeChat/Electric/GetLastPlateNum"
    /**
     * Forces GET, so the request's fields travel as query parameters rather than a JSON body.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
