/*
 * Confirms fee payment on the carpool statement route with GET, typed to
 * OnlineCarPayFeesConfirmRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarPayFeesConfirmRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 缴费
 */
class OnlineCarPayFeesConfirmProtocol : RyTaxiBaseProtocol<OnlineCarPayFeesConfirmRequest>() {

    override fun getPath(): String = "/driver/carpoolStatement/payFeesConfirm"

    /**
     * GET is chosen here, while the withdraw and list calls on the same prefix keep the base
     * method.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
