/*
 * Binds OnlineCarAlipayWithdrawRequest to the carpool statement withdraw path, using the base
 * request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarAlipayWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 支付宝提现
 */
class OnlineCarAlipayWithdrawProtocol : RyTaxiBaseProtocol<OnlineCarAlipayWithdrawRequest>() {

    /**
     * Unlike addAlipayEmployee and payFeesConfirm on the same prefix, this declares no GET
     * override.
     */
    override fun getPath(): String = "/driver/carpoolStatement/alipayWithdraw"
}
