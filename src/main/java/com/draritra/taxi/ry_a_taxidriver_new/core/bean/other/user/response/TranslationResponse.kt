/*
 * Holds src and dst texts with from and to strings, all defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TranslationResponse(
    var src: String = "",
    var dst: String = "",
    var from: String = "",
    var to: String = ""
) : BaseEntity()
