/*
 * Request carrying only a start date and an end date, both empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class OnlineSumRequest(
    var dateStart: String = "",
    var dateEnd: String = "",
) : BaseJsonRequest()
