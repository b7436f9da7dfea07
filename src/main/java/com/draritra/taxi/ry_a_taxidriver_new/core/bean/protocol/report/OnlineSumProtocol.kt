/*
 * Pairs OnlineSumRequest with the online sum path. It overrides just getPath and leaves the
 * request method to RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.OnlineSumRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 获取在线统计协议
 *
 */
class OnlineSumProtocol : RyTaxiBaseProtocol<OnlineSumRequest>() {

    override fun getPath(): String {
        return "/driver/app/online/sum"
    }
}
