/*
 * Ties VideoDetailRequest to the safety-learning videoDetail endpoint, overriding only the path
 * and leaving the method and the sending to RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.VideoDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class VideoDetailProtocol : RyTaxiBaseProtocol<VideoDetailRequest>() {
    override fun getPath(): String {
        return "/driver/internal/safety/learning/videoDetail"
    }
}
