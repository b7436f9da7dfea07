/*
 * Supplies the V2 path for the energy-service top-up pre-payment call, typed to
 * PrepareAppendPaymentRequest, and leaves the request method to RyEnergyBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.PrepareAppendPaymentRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 续充预下单
 */
class PrepareAppendPaymentProtocol : RyEnergyBaseProtocol<PrepareAppendPaymentRequest>() {
    override fun getPath(): String {
        return "/api/energy/WeChat/Electric/PrepareAppendPaymentV2"
    }
}
