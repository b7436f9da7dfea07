/*
 * Carries only a station id, which stays an empty string until assigned.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class QueryGroundLockAuthRequest(
 var stationId: String = ""
) : BaseJsonRequest()
