package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Station row with an expandable group: coordinates are strings here, unlike the Double fields in
 * QueryStationsDetailResponse, Group defaults to null rather than empty, and isExpand starts
 * false.
 */
class QueryStationsInfoGroupResponse(
    // 分组需要
    var stationId: String = "",      // 充电站编码

    var Address: String = "",        // 充电站地址
    var StationLat: String = "",       // 纬度
    var StationLng: String = "",   // 经度
    var StationName: String = "",    // 充电站名称
    var distance: String = "",   // 距离

    var nowChargeBusinessPolicy: BillingRules? = BillingRules(),    // 计费规则

    var parkType: Int = 0,    // 0 免费 1 收费
    var parkTypeDisplay: String = "",    // 停车说明
    var discountDisplay: String? = "",    // 优惠说明
    var incrementType: Int = 2,     // 0 进店送 1返现 2无

    var Group: ArrayList<QueryStationsInfoListResponse>? = null,  // 分组列表
    var isExpand: Boolean = false    // 展开状态 默认关闭
) : BaseEntity()
