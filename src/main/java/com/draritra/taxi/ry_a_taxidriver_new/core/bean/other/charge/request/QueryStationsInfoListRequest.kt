/*
 * Carries paging, sort order, a radius, a latitude and longitude point and a set of facility
 * filters for a station list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Declared open so QueryStationsInfoGroupRequest can inherit it; the facility filters default to
 * -1, pageNo starts at 1 with 20 per page, and stationLat and stationLng default to 0.0.
 */
open class QueryStationsInfoListRequest(
    val useScope: Int = 2,
    var pageNo: Int = 1,
    var pageSize: Int = 20,
    var serviceId: String = "",
    var sortAsc: Int = 1,
    var radius: Int = 10,
    var stationLat: Double = 0.0,
    var stationLng: Double = 0.0,
    var topFlag: Int = 0,
    var parkType: String? = "",
    var stationLabelFlag: String = "",
    var lockType: Int = -1,
    var wcType: Int = -1,
    var loungeType: Int = -1,
    var rainshedType: Int = -1,
    var lightMealType: Int = -1,
    var shopType: Int = -1,
    var carWashType: Int = -1,
    var dutyNumType: Int = -1,
    var subPark: Int = -1,

    // 0:不返回  1:返回 是以前的私家车，2:返回 是以前的出租车，默认1
    var powerTrans: Int = 1
) : BaseJsonRequest()
