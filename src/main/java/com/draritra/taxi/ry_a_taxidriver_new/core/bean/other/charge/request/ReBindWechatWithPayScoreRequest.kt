/*
 * Carries a WeChat auth code, an optional order number and an app id, all defaulting to empty
 * strings.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class ReBindWechatWithPayScoreRequest(
    var authWechatCode: String = "",
    var orderNo: String? = "",
    var appId: String = ""
) : BaseJsonRequest()
