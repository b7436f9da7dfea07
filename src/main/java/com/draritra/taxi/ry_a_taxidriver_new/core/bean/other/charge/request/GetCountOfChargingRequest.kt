/*
 * Request bean with only a read-only useScope, defaulting to 2.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetCountOfChargingRequest(
    val useScope: Int = 2
):BaseJsonRequest()
