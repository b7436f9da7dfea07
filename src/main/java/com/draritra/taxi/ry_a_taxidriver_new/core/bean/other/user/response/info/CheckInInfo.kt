package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.info

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 签到信息
 */
class CheckInInfo(
    var groupId: String = "",
    var groupName: String = "",
    var msg: String? = "",
    var status: Int = 0
) : BaseEntity()
