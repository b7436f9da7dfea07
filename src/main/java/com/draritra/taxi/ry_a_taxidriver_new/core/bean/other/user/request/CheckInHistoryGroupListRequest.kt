/*
 * Carries start and end date strings, both empty by default, on a BaseJsonRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class CheckInHistoryGroupListRequest(
    var startDate: String = "",
    var endDate: String = ""
) : BaseJsonRequest()
