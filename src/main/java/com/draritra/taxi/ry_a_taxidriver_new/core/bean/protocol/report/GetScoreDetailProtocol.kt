/*
 * Maps GetScoreDetailRequest onto the score detail path. RyTaxiBaseProtocol supplies the request
 * method and all other behaviour.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.GetScoreDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 司机获取积分明细协议
 *
 */
class GetScoreDetailProtocol : RyTaxiBaseProtocol<GetScoreDetailRequest>() {

    override fun getPath(): String {
        return "/driver/app/score/detail"
    }
}
