package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * point: 查询区域黑点列表接口
 */
class GetBlackPointListRequest(
    var keyword: String = "",   // 查询关键字
    var recordCount: Boolean = true,
    val page: Boolean = true,
    var pageNo: Int = 1,
    var pageSize: Int = 20,
): BaseJsonRequest()
