package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * @param vehicleType 车辆类型，默认出租车-TAXI
 * */
class CancelReasonRequest(var vehicleType: String = "TAXI") : BaseJsonRequest()
