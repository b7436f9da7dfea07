/*
 * Pairs AssignOrderConfirmRequest with /driver/order/assignOrderConfirm. The request method is the
 * RyTaxiBaseProtocol default, since getEnumRequest is not overridden.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.AssignOrderConfirmRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class AssignOrderConfirmProtocol : RyTaxiBaseProtocol<AssignOrderConfirmRequest>() {

    override fun getPath(): String = "/driver/order/assignOrderConfirm"
}
