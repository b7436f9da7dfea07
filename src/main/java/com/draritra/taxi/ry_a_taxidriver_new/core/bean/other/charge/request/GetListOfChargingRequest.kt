/*
 * Request body for a paged charging list, starting at page 1 with 20 entries per page by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetListOfChargingRequest(
    val useScope: Int = 2,
    var pageIndex: Int = 1,
    var pageSize: Int = 20,
) : BaseJsonRequest()
