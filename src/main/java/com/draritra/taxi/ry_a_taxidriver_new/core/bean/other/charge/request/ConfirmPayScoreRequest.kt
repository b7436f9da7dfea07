/*
 * Confirms a pay-score payment for an order and a plate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * PayChannel defaults to "3", and AppId is fixed once built.
 */
class ConfirmPayScoreRequest(
        val AppId: String = "YOUR_WECHAT_APP_ID",
        var PlateNo: String = "",
        var SysOrderNo: String = "",
        var PayChannel: String = "3",
        var InSureFlag : Int = 0
) : BaseJsonRequest() {
}
