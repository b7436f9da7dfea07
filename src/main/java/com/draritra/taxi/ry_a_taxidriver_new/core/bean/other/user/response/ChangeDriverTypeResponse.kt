/*
 * Holds one driverType integer, which defaults to 0 when unset.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class ChangeDriverTypeResponse(
    var driverType: Int = 0
) : BaseEntity()
