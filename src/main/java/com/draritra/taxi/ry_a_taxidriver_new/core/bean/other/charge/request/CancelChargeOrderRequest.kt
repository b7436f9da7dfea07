/*
 * JSON request naming the charging order to cancel by its order number.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class CancelChargeOrderRequest(
    // 取消的充电订单
    var OrderNo: String = ""
) : BaseJsonRequest()
