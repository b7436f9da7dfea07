package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 计费
 */
class CheckPayScoreRequest(
        var OrderNo: String = "",
        var requestTimes: Int = 0
) : BaseJsonRequest() {
}
