package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Ground locks of a station (QueryGroundLocks) with how many are free out of the total.
 */
class QueryGroundLocksResponse(
    var idleTotal: String = "",
    var total: String = "",
    var groundLockList: ArrayList<GroundLock> = arrayListOf()
) : BaseEntity()
