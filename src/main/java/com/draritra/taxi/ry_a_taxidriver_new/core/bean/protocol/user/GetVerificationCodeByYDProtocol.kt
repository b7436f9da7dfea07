/*
 * Requests a verification code from the account route, with GetVerificationCodeByYDRequest and the
 * base method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeByYDRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GetVerificationCodeByYDProtocol : RyTaxiBaseProtocol<GetVerificationCodeByYDRequest>() {
    /**
     * The Yd suffix in the path matches the class name, and no method override is declared.
     */
    override fun getPath(): String = "/driver/account/getVerificationCodeByYd"
}
