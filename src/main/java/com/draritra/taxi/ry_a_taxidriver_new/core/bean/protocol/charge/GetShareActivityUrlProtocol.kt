package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetShareActivityUrlRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the share link of a finished charge order.
 */
class GetShareActivityUrlProtocol : RyEnergyBaseProtocol<GetShareActivityUrlRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetShareActivityUrl"
}
