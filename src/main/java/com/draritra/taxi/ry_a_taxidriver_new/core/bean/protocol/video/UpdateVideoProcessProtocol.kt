/*
 * Ties UpdateVideoProcessRequest to the safety-learning updateVideoProcess endpoint; only the path
 * is overridden, so the method and the sending come from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.UpdateVideoProcessRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class UpdateVideoProcessProtocol : RyTaxiBaseProtocol<UpdateVideoProcessRequest>() {
    override fun getPath(): String {
        return "/driver/internal/safety/learning/updateVideoProcess"
    }
}
