/*
 * Binds CheckPayScoreRequest to the pay-score check path, so the base protocol sends that request
 * there.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 检查支付分状态
 */
class CheckPayScoreProtocol : RyTaxiBaseProtocol<CheckPayScoreRequest>() {
    override fun getPath(): String = "/api/WeChat/Electric/CheckPayScore"
    /**
     * Chosen explicitly here, while several protocols in this package keep the inherited method.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
