package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Order placed by a scanned charge code: its number and status (0 new, 3 an earlier order is
 * still unpaid).
 */
class PlaceChargeOrderIndividualResponse(
    var sysOrderNo: String = "",
    var orderStatus: Int = 0
) : BaseEntity()
