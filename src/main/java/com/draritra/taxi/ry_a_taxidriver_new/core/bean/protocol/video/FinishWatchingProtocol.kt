/*
 * Ties FinishWatchingRequest to the safety-learning finishWatching endpoint; only the path is
 * overridden, so the request method and the sending come from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.FinishWatchingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class FinishWatchingProtocol : RyTaxiBaseProtocol<FinishWatchingRequest>() {
    override fun getPath(): String {
        return "/driver/internal/safety/learning/finishWatching"
    }
}
