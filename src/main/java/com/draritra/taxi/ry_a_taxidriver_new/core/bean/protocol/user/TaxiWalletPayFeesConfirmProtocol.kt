package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiOnlineBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * Reads the fees due before a withdrawal; GET like its twin OnlineCarPayFeesConfirmProtocol.
 */
class TaxiWalletPayFeesConfirmProtocol : RyTaxiBaseProtocol<TaxiOnlineBaseRequest>() {

    override fun getPath(): String = "/driver/settlement/payFeesConfirm"

    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
