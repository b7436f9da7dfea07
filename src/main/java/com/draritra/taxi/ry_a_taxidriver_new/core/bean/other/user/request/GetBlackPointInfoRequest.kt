package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * point: 根据id查询黑点详情
 */
class GetBlackPointInfoRequest(
    var id: String = ""
): BaseJsonRequest()
