/*
 * Paged request for one driver record's share details, starting at page 1 with 20 rows, optionally
 * filtered by dates and picture upload.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class DriverRecordDetailListRequest(
    var driverRecordId: Int = 0,
    var pageNo: Int = 1,
    var pageSize: Int = 20,
    var startDate: String = "",
    var endDate: String = "",
    var uploadPicture: Int = -1
) : BaseJsonRequest()
