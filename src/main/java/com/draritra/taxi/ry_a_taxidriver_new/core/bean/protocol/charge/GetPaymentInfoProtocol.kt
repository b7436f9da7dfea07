package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetPaymentInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the payment modes open to the driver before a charge.
 */
class GetPaymentInfoProtocol : RyEnergyBaseProtocol<GetPaymentInfoRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetPaymentInfo"
}
