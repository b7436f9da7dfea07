/*
 * Pairs BankCardDeleteRequest with the bank card delete endpoint. Only getPath is overridden, so
 * the method and heads are whatever RyTaxiBaseProtocol supplies.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardDeleteRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 银行卡删除协议
 */
class BankCardDeleteProtocol : RyTaxiBaseProtocol<BankCardDeleteRequest>() {

    override fun getPath(): String {
        return "/driver/internal/bank/card/delCard"
    }

}
