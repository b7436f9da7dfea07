/*
 * Submits a wash evaluation carried in a WashEvaluateRequest to the wash evaluate path, using the
 * base protocol's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.WashEvaluateRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class WashEvaluateProtocol : RyTaxiBaseProtocol<WashEvaluateRequest>() {
    override fun getPath(): String {
        return "/driver/vehicle/wash/evaluate"
    }
}
