package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One plate number bound for charge bills, with its car model. selected marks the plate picked on
 * the client.
 */
class GetBillPlateNoListResponse(
    var id: String = "",
    var plateNo: String = "",
    var vehModelIdName: String = "",
    var selected: Boolean = false
) : BaseEntity() {
    val isSelected: Boolean
        get() = selected
}
