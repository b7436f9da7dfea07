/*
 * Binds TicketCheckRequest to /driver/order/ticketCheck, keeping the RyTaxiBaseProtocol default
 * request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.TicketCheckRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class TicketCheckProtocol : RyTaxiBaseProtocol<TicketCheckRequest>() {

    override fun getPath(): String = "/driver/order/ticketCheck"
}
