/*
 * Carries an app id and a use scope, both defaulted, as a BaseJsonRequest subclass.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class IsShowCheckServiceRequest(
    val appid: String? = "YOUR_WECHAT_APP_ID",
    val useScope: Int = 2
) : BaseJsonRequest()
