package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.VideoAuthUrlRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads the link of the video face check page.
 */
class VideoAuthUrlProtocol : RyTaxiBaseProtocol<VideoAuthUrlRequest>() {

    override fun getPath(): String = "/driver/internal/pic/videoAuthUrl"
}
