/*
 * Request body with a date range and a statistics month, all empty strings unless set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetScoreChartRequest(
    var startDate: String = "",
    var endDate: String = "",
    var statisticsMonth: String = "",
) : BaseJsonRequest()
