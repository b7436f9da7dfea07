package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletAddAlipayEmployeeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * Binds an Alipay account to the taxi wallet; GET like its twin
 * OnlineCarAddAlipayEmployeeProtocol.
 */
class TaxiWalletAddAlipayEmployeeProtocol : RyTaxiBaseProtocol<TaxiWalletAddAlipayEmployeeRequest>() {

    override fun getPath(): String = "/driver/settlement/addAlipayEmployee"

    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
