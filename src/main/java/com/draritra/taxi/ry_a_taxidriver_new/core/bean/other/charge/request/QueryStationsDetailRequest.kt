/*
 * Carries a station id and a powerTrans flag, plus a use scope that is fixed at construction
 * because it is a val.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class QueryStationsDetailRequest(
    val useScope: Int = 2,
    var stationId: String = "",

    // 0:不返回  1:返回 是以前的私家车，2:返回 是以前的出租车，默认1
    var powerTrans: Int = 1
) : BaseJsonRequest()
