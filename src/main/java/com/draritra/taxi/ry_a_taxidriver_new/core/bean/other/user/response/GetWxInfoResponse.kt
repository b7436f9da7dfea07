/*
 * Holds a head image URL, nickname and openId, each defaulting to an empty string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class GetWxInfoResponse(
    var headImgUrl: String = "",
    var nickName: String = "",
    var openId: String = ""
) : BaseEntity()
