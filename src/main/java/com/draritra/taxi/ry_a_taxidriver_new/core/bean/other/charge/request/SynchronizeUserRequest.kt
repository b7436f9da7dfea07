package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * DESCRIBE: 同步用户信息
 */
class SynchronizeUserRequest(
    var cityName: String = "广州市",
    var IDCard: String = "",
    var name: String = "",
    var phoneNumber: String = ""
) : BaseJsonRequest()
