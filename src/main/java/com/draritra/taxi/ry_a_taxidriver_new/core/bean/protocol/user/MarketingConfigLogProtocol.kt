/*
 * Records hits on a marketing config log by sending MarketingConfigLogRequest to the marketing
 * points path through RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.MarketingConfigLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class MarketingConfigLogProtocol : RyTaxiBaseProtocol<MarketingConfigLogRequest>() {
    /**
     * The path is outside the /driver prefix yet still goes through the taxi base protocol.
     */
    override fun getPath(): String = "/marketing/points/marketingConfigLog/addHits"
}
