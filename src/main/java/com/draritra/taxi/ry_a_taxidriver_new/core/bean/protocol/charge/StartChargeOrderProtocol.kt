/*
 * Binds StartChargeOrderRequest to the start-charge path, so the request's fields are what reach
 * the server.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.StartChargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 用户发起充电接口
 */
class StartChargeOrderProtocol: RyTaxiBaseProtocol<StartChargeOrderRequest>() {
    override fun getPath(): String = "/api/WeChat/Electric/StartChargeOrder"
    /**
     * GET here means the start-charge request's fields are sent in the URL query.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
