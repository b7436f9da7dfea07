/*
 * Request bean carrying one nullable sysOrderNo, defaulting to an empty string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetElectricBillsRequest(
    // 订单号
    var sysOrderNo: String? = ""
):BaseJsonRequest()
