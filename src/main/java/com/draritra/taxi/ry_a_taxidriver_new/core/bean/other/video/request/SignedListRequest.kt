package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 已签名列表
 */
class SignedListRequest(
    var pageNo: Int = 1,
    var pageSize: Int = 20,
    var keyword: String= "",
    var startDate: String = "",
    var endDate: String = ""
) : BaseJsonRequest()
