package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 重新授权微信免押信息
 */
class ReCheckWechatWithPayScoreResponse(
    var rebindWechatFlag: Int = 0,
    var authWechatCode: String = "",
    var rebindWechatMsg: String = "",
    var payScoreInfo: CheckPayScoreResponse? = null
): BaseEntity() {
}
