/*
 * Sends GetScoreRequest to the month/icon score path. GetScoreStatisticsProtocol uses the same
 * request type for a different path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.GetScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 司机获取当月积分协议
 *
 */
class GetScoreProtocol : RyTaxiBaseProtocol<GetScoreRequest>() {

    override fun getPath(): String {
        return "/driver/app/score/month/icon"
    }
}
