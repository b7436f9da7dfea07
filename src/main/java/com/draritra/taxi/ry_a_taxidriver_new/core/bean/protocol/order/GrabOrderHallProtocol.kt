/*
 * Pairs GrabOrderHallRequest with /driver/order/hall on RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GrabOrderHallRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class GrabOrderHallProtocol : RyTaxiBaseProtocol<GrabOrderHallRequest>() {

    /**
     * GET replaces the base class method, so the order hall call is issued with its fields as a
     * read request.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET

    override fun getPath(): String = "/driver/order/hall"
}
