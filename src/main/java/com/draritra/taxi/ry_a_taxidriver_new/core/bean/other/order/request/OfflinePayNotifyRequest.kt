package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 线下支付通知
 */
class OfflinePayNotifyRequest(
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
