/*
 * Ties the request that starts a YiDun face check to its account endpoint, and the base protocol
 * supplies everything except the path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.YiDunInitFaceIdentificationRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Starts a YiDun face check, beside FaceIdentificationProtocol.
 */
class YiDunInitFaceIdentificationProtocol : RyTaxiBaseProtocol<YiDunInitFaceIdentificationRequest>() {

    /**
     * The request method stays the base class default.
     */
    override fun getPath(): String = "/driver/account/yiDunInitFaceIdentification"
}
