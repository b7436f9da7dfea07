/*
 * Pairs CheckInCanSignInCheckRequest with the endpoint that checks whether sign-in is allowed, and
 * sends it as GET. It is the only appSignIn protocol here that overrides the request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInCanSignInCheckRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class CheckInCanSignInCheckProtocol : RyTaxiBaseProtocol<CheckInCanSignInCheckRequest>() {

    override fun getPath(): String {
        return "/driver/appSignIn/canSignInCheck"
    }

    override fun getEnumRequest(): EnumRequest{
        return EnumRequest.GET
    }
}
