package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse

import java.util.ArrayList

/**
 * describe：修改途径点Request参数
 */
class UpdateWayPointRequest(
    //行程订单号
    var tripOrderNo: String? = "",
    //途径点集合
    var orderWayPointList: ArrayList<OrderInfoResponse.OrderWayPointList> = arrayListOf()
) : BaseJsonRequest()
