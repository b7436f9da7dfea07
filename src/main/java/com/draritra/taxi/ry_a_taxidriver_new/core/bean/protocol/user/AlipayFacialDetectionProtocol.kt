/*
 * Pairs AlipayFacialDetectionRequest with the job-info endpoint.
 * AlipayFacialDetectionResultProtocol sends its own result request to a separate register-result
 * path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AlipayFacialDetectionRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class AlipayFacialDetectionProtocol : RyTaxiBaseProtocol<AlipayFacialDetectionRequest>() {

    override fun getPath(): String {
        return "/driver/internal/pic/ebb/jobInfo"
    }
}
