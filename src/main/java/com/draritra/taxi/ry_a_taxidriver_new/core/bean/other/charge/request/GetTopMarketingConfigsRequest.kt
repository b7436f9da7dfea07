/*
 * Request body for top marketing configs; businessRange is empty and alertRangeValue is "-1" by
 * default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetTopMarketingConfigsRequest(
    val useScope: Int = 2,
    var businessRange: String = "",
    var alertRangeValue: String = "-1"
) : BaseJsonRequest()
