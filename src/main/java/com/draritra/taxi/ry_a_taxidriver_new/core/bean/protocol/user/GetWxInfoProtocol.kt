/*
 * Fetches Wx info from the driver account route with GET, using GetWxInfoRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetWxInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class GetWxInfoProtocol : RyTaxiBaseProtocol<GetWxInfoRequest>() {
    override fun getPath(): String = "/driver/account/getWxInfo"

    /**
     * Declaring this after getPath has no effect on behaviour, and GET replaces the base method.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
