/*
 * Request body with a fixed appId and useScope, plus a mutable createTime that is empty by
 * default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetShareActivityUrlRequest(
    val appId: String = "YOUR_WECHAT_APP_ID",
    val useScope: Int = 2,
    var createTime: String = "",
) : BaseJsonRequest()
