/*
 * Pairs BankCardDefaultRequest with the endpoint that sets a bank card as the withdrawal default.
 * Only the path is overridden from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardDefaultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 银行卡设为默认协议
 */
class BankCardDefaultProtocol : RyTaxiBaseProtocol<BankCardDefaultRequest>() {

    override fun getPath(): String {
        return "/driver/internal/bank/card/withdrawDefault"
    }

}
