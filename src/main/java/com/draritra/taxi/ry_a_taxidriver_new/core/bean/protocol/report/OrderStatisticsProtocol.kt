/*
 * Binds OrderStatisticsRequest to /driver/report/orderStatistics. TaxiOrderStatisticsProtocol
 * targets a separate order path with its own request type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.OrderStatisticsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 订单统计协议
 *
 */
class OrderStatisticsProtocol : RyTaxiBaseProtocol<OrderStatisticsRequest>() {

    override fun getPath(): String {
        return "/driver/report/orderStatistics"
    }
}
