/*
 * Holds the same three fields as ReBindWechatWithPayScoreRequest: authWechatCode, a nullable
 * orderNo and appId.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class ReCheckWechatWithPayScoreRequest(
    var authWechatCode: String = "",
    var orderNo: String? = "",
    var appId: String = ""
) : BaseJsonRequest()
