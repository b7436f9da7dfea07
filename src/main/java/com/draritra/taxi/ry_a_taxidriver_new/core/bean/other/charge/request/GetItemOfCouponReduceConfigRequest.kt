/*
 * Request bean for coupon reduce config lookup; UseScope is capitalised here, and phone, serviceId
 * and stationId are nullable, defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetItemOfCouponReduceConfigRequest(
    // 使用场景，默认 2
    val UseScope: Int = 2,
    var phone: String? = "",
    // 充电传 Charge
    var businessRangeCode: String = "Charge",
    var serviceId: String? = "",
    var stationId: String? = "",
):BaseJsonRequest()
