package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 获取账单列表
 */
class SelectBillListResponse(
    var id: Int = 0,
    var orderNo: String? = "",
    var totalPower: String = "",
    var totalPaid: String = "",
    var mileageNum: Int = 0,
    var serviceProvider: String = "",
    var stationName: String = "",
    var orderCreateTime: String = ""
): BaseEntity() {
}
