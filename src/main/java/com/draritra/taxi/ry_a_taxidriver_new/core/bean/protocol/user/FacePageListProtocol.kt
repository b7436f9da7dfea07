/*
 * Routes FacePageListRequest to the internal pic facePageList path through RyTaxiBaseProtocolGZ.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.FacePageListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

class FacePageListProtocol : RyTaxiBaseProtocolGZ<FacePageListRequest>() {
    /**
     * Shares the internal pic prefix with the login check but goes through the GZ base protocol.
     */
    override fun getPath(): String = "/driver/internal/pic/facePageList"
}
