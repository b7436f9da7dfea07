/*
 * Holds an integer identification status and its message, both with defaults.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class YiDunVerifyResultResponse(
    var identificationStatus:Int = 0,
    var identificationMessage:String = "",
)
    :
    BaseEntity()
