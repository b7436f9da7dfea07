package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * point: 查询司机自主邀请司机状态
 */
class InvitationDetermineRequest(
    var workStatus: String? = null // 1 未接单 ， 2 接单 ， 3 载客
): BaseJsonRequest()
