/*
 * Ties the liveness failure request type to its account endpoint, and the base protocol handles
 * transport.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.YiDunLivenessFailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reports a failed YiDun liveness check.
 */
class YiDunLivenessFailProtocol : RyTaxiBaseProtocol<YiDunLivenessFailRequest>() {

    /**
     * Sent with the base class's default method.
     */
    override fun getPath(): String = "/driver/account/yiDunLivenessFail"
}
