/*
 * Paged request over a date range; paging starts at page 1 with 20 items per page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetScoreDetailRequest(
    var pageNo: Int = 1,
    var pageSize: Int = 20,
    var startDate: String = "",
    var endDate: String = "",
) : BaseJsonRequest()
