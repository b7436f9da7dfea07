/*
 * Pairs a summary string with an optional list of consumption detail records. result stays null
 * until set, so callers must check it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

class GetPowerConsumptionDetailByMonthResponse(
    var summary: String = "",
    var result: ArrayList<GetPageOfPowerConsumptionDetailResponse>? = null
) : BaseEntity()
