/*
 * Reuses GetScoreRequest, which GetScoreProtocol also takes, but targets the month/index path, so
 * the same request type serves both protocols.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.GetScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 司机获取当月积分统计协议
 *
 */
class GetScoreStatisticsProtocol : RyTaxiBaseProtocol<GetScoreRequest>() {

    override fun getPath(): String {
        return "/driver/app/score/month/index"
    }
}
