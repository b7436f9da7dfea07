/*
 * Wraps a page of CheckInRecord entries; records starts as an empty, non-null list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckInHistoryPageResponse(
    var records: ArrayList<CheckInRecord> = arrayListOf(),
) : BaseEntity()
