/*
 * Fetches taxi order statistics by sending TaxiOrderStatisticsRequest to
 * /driver/order/taxi/orderStatistics. This is a different path from the report endpoint of
 * OrderStatisticsProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.TaxiOrderStatisticsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 获取订单统计信息协议
 *
 */
class TaxiOrderStatisticsProtocol : RyTaxiBaseProtocol<TaxiOrderStatisticsRequest>() {

    /**
     * Overridden to GET. OrderStatisticsProtocol leaves its method to the base class, so of the
     * two statistics protocols only this one sets it explicitly.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/driver/order/taxi/orderStatistics"
    }
}
