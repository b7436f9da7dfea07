/*
 * Pairs DriverRecordDetailListRequest with the endpoint that lists vehicle detail records for a
 * share activity. Only the path is overridden, so the request method and heads come from
 * RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.share

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request.DriverRecordDetailListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 *
 *       描述：获取分享活动车辆的详细信息列表
 */
class DriverRecordDetailListProtocol: RyTaxiBaseProtocol<DriverRecordDetailListRequest>() {

    override fun getPath(): String {
        return "/driver/internal/share/activity/driverRecordDetailList"
    }
}
