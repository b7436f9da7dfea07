package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One common phrase the driver can send in the trip chat.
 */
class ChatExpressionsListResponse(
    var content: String = ""
) : BaseEntity()
