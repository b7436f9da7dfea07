/*
 * Filter for listing wash orders by plate number, publish time and order status; when unset, the
 * two strings are empty and the status is 0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetWashCarListRequest(
        //车牌号码
        var plateNo: String = "",
        //发布时间
        var timeStr: String = "",
        //订单状态
        var washOrderStatus: Int = 0
): BaseJsonRequest()
