/*
 * Binds the checking-list path to RyTaxiBaseProtocol and reuses SubmitCheckingRequest as its
 * request type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SubmitCheckingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GetCheckListProtocol : RyTaxiBaseProtocol<SubmitCheckingRequest>() {
    /**
     * SubmitCheckingRequest serves this list query as well, so changes to that class also affect
     * this call.
     */
    override fun getPath(): String = "/driver/checking/checkList"
}
