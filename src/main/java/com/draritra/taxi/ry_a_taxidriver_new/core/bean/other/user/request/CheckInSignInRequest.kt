package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

/**
 * @ClassName: CheckInSignInRequest
 * @Description: 签到
 */
class CheckInSignInRequest(
    var groupId: String? = "",
    var pointId: String? = "",
    var plateNo: String? = ""
) : CheckInGroupListRequest()
