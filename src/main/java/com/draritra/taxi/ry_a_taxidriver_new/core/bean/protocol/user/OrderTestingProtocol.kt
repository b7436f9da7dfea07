package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OrderTestingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Runs the listening test with the permissions the phone grants.
 */
class OrderTestingProtocol : RyTaxiBaseProtocol<OrderTestingRequest>() {

    override fun getPath(): String = "/driver/account/orderTesting"
}
