/*
 * Maps GetScoreChartRequest onto the monthly score chart path under /driver/app/score. It
 * overrides only getPath of RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.GetScoreChartRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 司机获取当月积分图表协议
 *
 */
class GetScoreChartProtocol : RyTaxiBaseProtocol<GetScoreChartRequest>() {

    override fun getPath(): String {
        return "/driver/app/score/month/chart"
    }
}
