package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SubmitCheckingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Submits the self check, with the same request as GetCheckListProtocol.
 */
class SubmitCheckingProtocol : RyTaxiBaseProtocol<SubmitCheckingRequest>() {

    override fun getPath(): String = "/driver/checking/submitChecking"
}
