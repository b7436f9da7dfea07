package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SignInRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

/**
 * Signs the driver in with a scanned QR code, beside CheckQRCodeSignInProtocol.
 */
class SignInProtocol : RyTaxiBaseProtocolGZ<SignInRequest>() {

    override fun getPath(): String = "/driver/internal/scanSignIn/signIn"
}
