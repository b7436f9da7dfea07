/*
 * Carries one station id, empty by default, as a BaseJsonRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class QueryGroundLocksRequest(
    var stationId: String = ""
) : BaseJsonRequest()
