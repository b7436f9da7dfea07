package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * point: 查询车辆消息列表
 */
class GetTaxiMessageListRequest(
    var pageNo: Int = 1,
    var pageSize: Int = 20,
): BaseJsonRequest()
