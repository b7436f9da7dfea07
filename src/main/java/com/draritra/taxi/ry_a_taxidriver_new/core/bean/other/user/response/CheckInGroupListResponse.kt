/*
 * Holds CheckInInfo entries in two lists, effective groups and invalid groups; either list may be
 * null rather than empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.info.CheckInInfo
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckInGroupListResponse(
    var effectiveGroups: ArrayList<CheckInInfo>? = null,
    var invalidGroups: ArrayList<CheckInInfo>? = null,
) : BaseEntity()
