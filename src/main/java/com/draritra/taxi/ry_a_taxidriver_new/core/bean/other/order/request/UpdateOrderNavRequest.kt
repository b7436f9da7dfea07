package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * desc   : 预约上报
 */
class UpdateOrderNavRequest(
) : BaseJsonRequest() {
    // 行程唯一标识
    var tripOrderNo = ""

    // 到乘客预估距离
    var pickupPsgDistance = 0

    // 到乘客预估时长
    var pickupPsgDuration = 0
}
