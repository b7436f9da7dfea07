/*
 * Paged request for share activities, starting at page 1 with 20 rows, filtered by keyword and a
 * start and end date.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class ShareActivityListRequest(
    var pageNo: Int = 1,
    var pageSize: Int = 20,
    var keyword: String = "",
    var startDate: String = "",
    var endDate: String = ""
) : BaseJsonRequest()
