/*
 * Request body pairing a passenger phone with a carpool number and a ticket QR code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * describe：构建乘车码查票
 */

class TicketCheckRequest(
    //乘客手机号
    var phone: String? = "",
    //拼车参数(车次号)
    var carpoolNo: String? = "",
    //票验证码（全路由乘车码)
    var ticketCheckQrCode: String? = "",
) : BaseJsonRequest() {
    /**
     * Runs after the constructor arguments are assigned, so a logged-in user's mobile overrides
     * any phone passed in.
     */
    init {
        if (AppRegistry.getConfig().userManager.isLoggedIn) {
            phone = AppRegistry.getConfig().userManager.user.mobile
        }
    }
}
