/*
 * Requests an adjustment detail by its ID.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * useScope defaults to 2 and is read-only.
 */
class DoAdjustDetailRequest(
        val useScope: Int = 2,
        var detailId: String = ""
) : BaseJsonRequest() {

}
