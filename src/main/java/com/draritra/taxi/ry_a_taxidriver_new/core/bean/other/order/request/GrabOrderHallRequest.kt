package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 获取抢单厅列表请求类
 * @param iconOnly 是否只查询地图上图标
 * @param runType 运力类型
 */
class GrabOrderHallRequest(
    var iconOnly: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var vehicleModel: String? = "",
    var vehicleType: String = "TAXI",
    var runType: Int = 1,
    var sort: Int = 0
) : BaseJsonRequest()
