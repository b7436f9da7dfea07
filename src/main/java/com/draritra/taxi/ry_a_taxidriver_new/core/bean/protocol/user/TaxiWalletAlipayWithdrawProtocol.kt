/*
 * Ties TaxiWalletAlipayWithdrawRequest to a taxi-API route on RyTaxiBaseProtocol, keeping the base
 * class's method, unlike the GET settlement calls.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletAlipayWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Withdraws from the taxi wallet to Alipay.
 */
class TaxiWalletAlipayWithdrawProtocol : RyTaxiBaseProtocol<TaxiWalletAlipayWithdrawRequest>() {

    /**
     * This path is in the settlement group, shared with the other taxi wallet calls.
     */
    override fun getPath(): String = "/driver/settlement/alipayWithdraw"
}
