/*
 * Adds an Alipay employee through the carpool statement route using GET and
 * TaxiWalletAddAlipayEmployeeRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletAddAlipayEmployeeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * Typed to TaxiWalletAddAlipayEmployeeRequest, so that class alone defines what this call sends.
 */
class OnlineCarAddAlipayEmployeeProtocol : RyTaxiBaseProtocol<TaxiWalletAddAlipayEmployeeRequest>() {

    override fun getPath(): String = "/driver/carpoolStatement/addAlipayEmployee"

    /**
     * Apart from payFeesConfirm, this is the only carpoolStatement path in this package that is
     * sent with GET.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
