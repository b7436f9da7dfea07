/*
 * Fetches an ICBC register URL from the driver account route with GET, typed to
 * GetICBCRegisterUrlRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetICBCRegisterUrlRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class GetICBCRegisterUrlProtocol : RyTaxiBaseProtocol<GetICBCRegisterUrlRequest>() {
    /**
     * Among the account paths in this package, only this one and getWxInfo override the method to
     * GET.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
    override fun getPath(): String = "/driver/account/getIcbcRegisterUrl"
}
