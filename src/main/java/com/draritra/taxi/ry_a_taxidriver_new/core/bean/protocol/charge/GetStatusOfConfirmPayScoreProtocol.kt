package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetStatusOfConfirmPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads whether the WeChat pay-score confirmation of an order went through.
 */
class GetStatusOfConfirmPayScoreProtocol : RyEnergyBaseProtocol<GetStatusOfConfirmPayScoreRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetStatusOfConfirmPayScore"
}
