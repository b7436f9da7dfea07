/*
 * Defines the energy-service protocol that deletes a plate number, pairing PlateNoDelV2Request
 * with a fixed path and overriding the request method to GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.PlateNoDelV2Request
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 删除车牌号
 */
class PlateNoDelV2Protocol : RyEnergyBaseProtocol<PlateNoDelV2Request>() {
    override fun getPath(): String {
        return "/api/energy/WeChat/Electric/PlateNoDelV2"
    }

    /**
     * Only the method and path differ from the base protocol.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
}
