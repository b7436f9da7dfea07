/*
 * Request with a start date, end date and statistics month, each empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class OnlineDetailRequest(
    var dateStart: String = "",
    var dateEnd: String = "",
    var statisticsMonth: String = "",
) : BaseJsonRequest()
