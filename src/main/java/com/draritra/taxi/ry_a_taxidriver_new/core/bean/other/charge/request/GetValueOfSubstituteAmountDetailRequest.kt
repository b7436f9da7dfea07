/*
 * Request body for a substitute amount detail by service id; ignoreLockFlag defaults to 1 and
 * businessRangeCode to "Charge".
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetValueOfSubstituteAmountDetailRequest(
    val useScope: Int = 2,
    var ignoreLockFlag: Int = 1,
    var businessRangeCode: String? = "Charge",
    var serviceId: String = "",
) : BaseJsonRequest()
