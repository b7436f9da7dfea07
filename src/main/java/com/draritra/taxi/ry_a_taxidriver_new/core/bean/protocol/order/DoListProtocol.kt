package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Lists the orders the driver is carrying out.
 */
class DoListProtocol : RyTaxiBaseProtocol<DoListRequest>() {

    override fun getPath(): String = "/driver/order/doList"
}
