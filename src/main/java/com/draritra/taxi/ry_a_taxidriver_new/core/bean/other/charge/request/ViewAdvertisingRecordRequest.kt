package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * DESCRIBE: 看广告记录
 */
class ViewAdvertisingRecordRequest(
    val UseScope: Int = 2,
    var ConfigCode: String = "",
    var DataType: Int = 0,
    var AlertRangeValue: String = ""

) : BaseJsonRequest()
