package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

/**
 * @ClassName: CheckInPointListRequest
 * @Description: 查询签到点列表请求
 */
class CheckInPointListRequest(
    var groupId: String = ""
) : CheckInGroupListRequest()
