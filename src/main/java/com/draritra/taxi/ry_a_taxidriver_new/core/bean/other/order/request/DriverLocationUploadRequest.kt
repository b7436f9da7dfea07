package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 上传定位数据
 */
class DriverLocationUploadRequest : BaseJsonRequest() {

    var uploadTime: String = ""
    /**
     * Position and motion values default to 0.0, so a field left unset is sent as a zero reading.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var altitude: Double = 0.0
    var accuracy: Double = 0.0
    var speed: Double = 0.0
    var bearing: Double = 0.0
    var routeRemainDistance: Int = 0
    var routeRemainTime: Int = 0
    /**
     * Non-null here, and defaults to an empty string.
     */
    var tripOrderNo: String = ""

    // 是否匹配导航路段
    var isMatchNaviPath: Boolean = true
}
