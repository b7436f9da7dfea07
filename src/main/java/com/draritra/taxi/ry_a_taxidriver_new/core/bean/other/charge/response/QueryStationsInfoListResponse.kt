package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 根据经纬度查询充电站
 */
class QueryStationsInfoListResponse(
    var stationId: String = "",
    var Address: String = "",
    var StationLat: String = "",
    var StationLng: String = "",
    var StationName: String = "",
    var distance: String = "",
    var superIdle: Int = 0,
    var superTotal: Int = 0,
    var fastIdle: Int = 0,
    var fastTotal: Int = 0,
    var slowIdle: Int = 0,
    var slowTotal: Int = 0,
    var nowChargeBusinessPolicy: BillingRules? = BillingRules(),
    var parkType: Int = 0,
    var parkTypeDisplay: String = "",
    var discountDisplay: String? = "",
    var incrementType: Int = 2,
    var incrementDesc: String? = "",
    var ServiceIcon: String? = "",
    var ServiceName: String? = "",
    var StationLabel: String? = "",
    var lockType: Int = 2,
    var wcType: Int = -1,
    var loungeType: Int = -1,
    var rainshedType: Int = -1,
    var lightMealType: Int = -1,
    var shopType: Int = -1,
    var carWashType: Int = -1,
    var dutyNumType: Int = -1,
    var subPark: Int = -1,
    var avgScoring: Float = 0f
) : BaseEntity() {
}
