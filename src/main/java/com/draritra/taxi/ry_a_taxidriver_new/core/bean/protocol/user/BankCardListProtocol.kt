/*
 * Pairs BankCardListRequest with the bank card list endpoint and sends it as GET. Among the bank
 * card protocols here, only this one and BankCardWithdrawProtocol override the method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 银行卡列表协议
 */
class BankCardListProtocol : RyTaxiBaseProtocol<BankCardListRequest>() {

    override fun getPath(): String {
        return "/driver/internal/bank/card/list"
    }

    override fun getEnumRequest(): EnumRequest{
        return EnumRequest.GET
    }

}
