/*
 * Shares a bill through the energy service, pairing ShareBillRequest with a fixed path and
 * overriding the request method to GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ShareBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 分享账单
 */
class ShareBillProtocol : RyEnergyBaseProtocol<ShareBillRequest>() {
    /**
     * This protocol switches to GET, while most energy protocols in this package keep the base
     * method.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/api/energy/WeChat/Electric/ShareBill"
    }
}
