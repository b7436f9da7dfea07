/*
 * One binding-history record, listed by VehicleUnlockHistoryResponse; all four fields are strings
 * defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class Vehicles(
    // 车牌号码
    var plateNo: String = "",
    // 绑车种类
    var jobClass: String = "",
    // 绑车方式
    var bindingType: String = "",
    // 绑车日期
    var boundDates: String = "",
) : BaseEntity()
