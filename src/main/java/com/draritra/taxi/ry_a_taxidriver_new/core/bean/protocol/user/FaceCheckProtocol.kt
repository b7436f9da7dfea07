/*
 * Points a FaceCheckRequest at the internal pic login-check path on the taxi service.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.FaceCheckRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class FaceCheckProtocol : RyTaxiBaseProtocol<FaceCheckRequest>() {
    /**
     * Uses RyTaxiBaseProtocol, not the GZ variant that facePageList uses under the same internal
     * pic prefix.
     */
    override fun getPath(): String = "/driver/internal/pic/login/check"
}
