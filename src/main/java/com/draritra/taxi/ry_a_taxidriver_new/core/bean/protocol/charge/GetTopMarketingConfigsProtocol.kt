package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetTopMarketingConfigsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Lists the marketing settings shown on the home and station pages.
 */
class GetTopMarketingConfigsProtocol : RyEnergyBaseProtocol<GetTopMarketingConfigsRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetTopMarketingConfigs"
}
