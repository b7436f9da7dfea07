package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One driving licence class offered on the licence registration page (code and the name shown).
 */
class GetDriverLicenseTypeResponse(
    var code: String? = "",
    var description: String? = ""
) : BaseEntity()
