/*
 * Declares the taxi-side protocol that asks whether the check service should be shown, pairing
 * IsShowCheckServiceRequest with a GET method and a fixed marketing path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.IsShowCheckServiceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 查询是否展示检查服务
 */
class IsShowCheckServiceProtocol : RyTaxiBaseProtocol<IsShowCheckServiceRequest>() {
    override fun getEnumRequest() = EnumRequest.GET
    override fun getPath() = "/marketing/points/charge/service/isShowCheckService"
}
