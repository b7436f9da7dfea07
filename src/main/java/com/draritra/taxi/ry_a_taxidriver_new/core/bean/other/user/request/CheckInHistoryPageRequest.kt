package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * @ClassName: CheckInHistoryPageRequest
 * @Description: 签到历史列表请求
 */
class CheckInHistoryPageRequest(
    var groupId: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var pageNo: Int = 1,
    var pageSize: Int = 20
) : BaseJsonRequest()
