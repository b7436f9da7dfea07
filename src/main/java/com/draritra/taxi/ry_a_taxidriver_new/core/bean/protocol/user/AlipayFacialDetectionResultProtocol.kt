/*
 * Pairs AlipayFacialDetectionResultRequest with the register-result endpoint, the counterpart of
 * AlipayFacialDetectionProtocol's job-info path. Everything else is inherited from
 * RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AlipayFacialDetectionResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class AlipayFacialDetectionResultProtocol : RyTaxiBaseProtocol<AlipayFacialDetectionResultRequest>() {

    override fun getPath(): String {
        return "/driver/internal/pic/ebb/registerResult"
    }
}
