package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.VerifyCardRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Verifies a bank card before it is added, beside the other bank card calls.
 */
class VerifyCardProtocol : RyTaxiBaseProtocol<VerifyCardRequest>() {

    override fun getPath(): String = "/driver/internal/bank/card/verifyCard"
}
