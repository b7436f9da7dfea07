package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Pages the driver's orders in the newer form, with the same request as ListProtocol.
 */
class ListV2Protocol : RyTaxiBaseProtocol<ListRequest>() {

    override fun getPath(): String = "/driver/order/listV2"
}
