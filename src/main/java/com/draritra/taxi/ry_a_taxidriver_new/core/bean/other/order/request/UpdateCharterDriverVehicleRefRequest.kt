package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * describe：更新司机车辆绑定关系Request参数
 */
class UpdateCharterDriverVehicleRefRequest(
    //车辆绑定状态 Integer 非空
    val bindState: Int = 2,
    //司机车牌号 String 非空
    var fullPlateNo: String = "",
) : BaseJsonRequest()
