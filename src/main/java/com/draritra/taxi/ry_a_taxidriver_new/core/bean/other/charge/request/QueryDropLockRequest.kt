/*
 * Carries a lock number and a station id, both empty strings until set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class QueryDropLockRequest(
    var lockNum: String = "",
    var stationId: String = ""
) : BaseJsonRequest()
