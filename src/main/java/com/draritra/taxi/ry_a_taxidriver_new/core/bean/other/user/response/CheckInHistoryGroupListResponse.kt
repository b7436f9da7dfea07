/*
 * Pairs a check-in history group id with its name, both empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckInHistoryGroupListResponse(
    var groupId: String = "",
    var groupName: String = ""
) : BaseEntity()
