/*
 * Sends a WashGiveBackRequest to the wash giveBack path; only the path is overridden, so the
 * method comes from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.WashGiveBackRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class WashGiveBackProtocol : RyTaxiBaseProtocol<WashGiveBackRequest>() {
    override fun getPath(): String {
        return "/driver/vehicle/wash/giveBack"
    }
}
