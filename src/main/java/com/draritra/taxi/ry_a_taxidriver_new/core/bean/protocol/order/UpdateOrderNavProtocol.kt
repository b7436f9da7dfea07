/*
 * Pairs UpdateOrderNavRequest with /driver/order/updateOrderNav, leaving the request method to the
 * RyTaxiBaseProtocol default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.UpdateOrderNavRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class UpdateOrderNavProtocol : RyTaxiBaseProtocol<UpdateOrderNavRequest>() {

    override fun getPath(): String = "/driver/order/updateOrderNav"
}
