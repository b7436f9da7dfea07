/*
 * Sends a RentTaskProgressRequest, the type that RentTaskProgressProtocol also takes, to the
 * rentTaskDetailList settlement path instead of rentTaskProgress.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.RentTaskProgressRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 获取任务详情列表协议
 *
 */
class RentTaskDetailListProtocol : RyTaxiBaseProtocol<RentTaskProgressRequest>() {

    override fun getPath(): String {
        return "/driver/internal/settlement/rentTaskDetailList"
    }

}
