/*
 * Request body for a paged activity-setting query; useScope is a String here, not an Int as in the
 * sibling requests.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetPageOfActivitySettingRequest(
    val useScope: String = "2",
    var pageIndex: Int = 1,
    var pageSize: Int = 20
) : BaseJsonRequest()
