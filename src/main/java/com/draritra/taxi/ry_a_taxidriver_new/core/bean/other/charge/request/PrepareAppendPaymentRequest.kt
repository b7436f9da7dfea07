/*
 * Carries an app id, sub id, charge order number, pay mode and pay channel, every field nullable;
 * payChannel is a string "0" while payMode is an Int 0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class PrepareAppendPaymentRequest(
    val AppId: String? = "YOUR_WECHAT_APP_ID",
    var SubId: String? = "",
    var Charge_OrderNo: String? = "",
    var payMode: Int? = 0,
    var payChannel: String? = "0"
) : BaseJsonRequest()
