package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.PushOrderCallbackRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Tells the server that a pushed order reached the driver.
 */
class PushOrderCallbackProtocol : RyTaxiBaseProtocol<PushOrderCallbackRequest>() {

    override fun getPath(): String = "/driver/account/pushOrderCallback"
}
