/*
 * Response entity with road, trip, commission and commission waiver amounts as nullable strings,
 * plus a commissionFree flag that defaults to false.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class AmountDetail : BaseEntity() {
    var roadFee:String? = ""
    var tripFee:String? = ""
    var commissionFree:Boolean = false
    var commissionAmount:String? = ""
    var commissionWaiverAmount:String? = ""
}
