package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.PicCheckRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Submits the car appearance photos, beside the other pic calls.
 */
class PicCheckProtocol : RyTaxiBaseProtocol<PicCheckRequest>() {

    override fun getPath(): String = "/driver/internal/pic/picCheck"
}
