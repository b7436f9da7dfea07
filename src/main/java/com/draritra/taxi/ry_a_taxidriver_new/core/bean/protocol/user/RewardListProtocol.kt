package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * Lists the driver's rewards; sent as GET with no body.
 */
class RewardListProtocol : RyTaxiBaseProtocol<Any>() {

    override fun getPath(): String = "/driver/account/rewardList"

    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
