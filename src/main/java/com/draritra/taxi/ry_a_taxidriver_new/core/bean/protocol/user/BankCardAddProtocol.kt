/*
 * Pairs BankCardAddRequest with the bank card add endpoint. Like the default, delete and OCR card
 * protocols, it keeps the inherited request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardAddRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 银行卡新增协议
 */
class BankCardAddProtocol : RyTaxiBaseProtocol<BankCardAddRequest>() {

    override fun getPath(): String {
        return "/driver/internal/bank/card/addCard"
    }

}
