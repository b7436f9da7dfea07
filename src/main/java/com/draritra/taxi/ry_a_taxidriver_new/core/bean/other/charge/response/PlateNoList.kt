package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One plate number the driver charged with (GetPlateNoList), offered when a charge starts.
 */
class PlateNoList(
    var plateNo: String = ""
) : BaseEntity()
