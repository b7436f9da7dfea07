package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wechat.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Binds the driver to a WeChat account with the code WeChat sign-in returned.
 */
class BindWithWechatRequest(
    var code: String? = ""
) : BaseJsonRequest()
