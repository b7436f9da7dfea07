/*
 * Sends RentTaskProgressRequest to the rentTaskProgress settlement path. The detail-list protocol
 * shares this request type but not this path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.RentTaskProgressRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 获取任务进度协议
 *
 */
class RentTaskProgressProtocol : RyTaxiBaseProtocol<RentTaskProgressRequest>() {

    override fun getPath(): String {
        return "/driver/internal/settlement/rentTaskProgress"
    }
}
