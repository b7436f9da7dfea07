/*
 * Response bean holding binding counts as strings and a nullable binding history list, which has
 * no default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class VehicleUnlockHistoryResponse(
    // 总绑车数量
    var totalCount: String = "",
    // 剩余绑车次数
    var leftCount: String = "",
    // 绑车历史
    var vehicles: ArrayList<Vehicles> ?
) :
    BaseEntity()
