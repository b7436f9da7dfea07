package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * point: 查询历史消息
 */
class GetMessageListRequest(
    var page: Boolean = true,
    var pageNo: Int = 1, // int 可选 页数
    var pageSize: Int = 20, // int 可选 一页多少条
    var phone: String = "", // String 必须 手机号
): BaseJsonRequest()
