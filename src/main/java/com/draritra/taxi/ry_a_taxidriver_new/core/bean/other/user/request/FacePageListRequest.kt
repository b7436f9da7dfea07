package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * point: 商戶分页
 */
class FacePageListRequest(
    var driverPhone: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var identifyPatterns: Int = -1, // 0 正常 [1,2,3,4]不正常  这里只查询不正常的
    val page: Boolean = true,
    var pageNo: Int = 1,
    var pageSize: Int = 20,
): BaseJsonRequest()
