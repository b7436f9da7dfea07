/*
 * Pairs OnlineDetailRequest with the online detail path. Only getPath differs from
 * RyTaxiBaseProtocol, which decides the request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.OnlineDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 获取在线详情协议
 *
 */
class OnlineDetailProtocol : RyTaxiBaseProtocol<OnlineDetailRequest>() {

    override fun getPath(): String {
        return "/driver/app/online/detail"
    }
}
