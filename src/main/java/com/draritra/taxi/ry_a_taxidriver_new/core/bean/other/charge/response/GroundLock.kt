package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One parking ground lock of a station; lockStatus 1 means the space is free and can be lowered.
 */
class GroundLock(
    var lockNum: String = "",
    var workplaceName: String = "",
    var lockStatus: Int = 0
) : BaseEntity()
