/*
 * Pairs CheckInSignInRequest with the appSignIn signIn endpoint. Unlike the can-sign-in check, it
 * keeps the inherited request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInSignInRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class CheckInSignInProtocol : RyTaxiBaseProtocol<CheckInSignInRequest>() {

    override fun getPath(): String {
        return "/driver/appSignIn/signIn"
    }

}
