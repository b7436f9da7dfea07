/*
 * One check-in point within a group; distance is kept as text, and isSelected starts false.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckInPointListResponse(
    var groupId: String = "",
    var pointId: String = "",
    var pointName: String = "",
    var distance: String = "",
    var isSelected: Boolean = false
) : BaseEntity()
