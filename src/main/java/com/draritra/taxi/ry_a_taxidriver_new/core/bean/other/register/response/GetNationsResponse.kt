package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One ethnic group offered on the ID card registration page (code and the name shown).
 */
class GetNationsResponse(
    var code: String? = "",
    var description: String? = ""
) : BaseEntity()
