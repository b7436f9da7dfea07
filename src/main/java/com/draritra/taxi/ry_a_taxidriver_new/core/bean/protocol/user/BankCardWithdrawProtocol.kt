/*
 * Pairs BankCardWithdrawRequest with the bank card withdrawProtocol path and sends it as GET.
 * Along with BankCardListProtocol, it is one of two bank card protocols here that override the
 * method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class BankCardWithdrawProtocol : RyTaxiBaseProtocol<BankCardWithdrawRequest>() {

    override fun getPath(): String {
        return "/driver/internal/bank/card/withdrawProtocol"
    }

    override fun getEnumRequest(): EnumRequest{
        return EnumRequest.GET
    }

}
