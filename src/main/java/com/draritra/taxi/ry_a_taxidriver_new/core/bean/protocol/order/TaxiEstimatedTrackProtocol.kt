/*
 * Pairs TaxiEstimatedTrackRequest with /driver/order/estimated/track and leaves the request method
 * to the RyTaxiBaseProtocol default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.TaxiEstimatedTrackRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class TaxiEstimatedTrackProtocol : RyTaxiBaseProtocol<TaxiEstimatedTrackRequest>() {

    override fun getPath(): String = "/driver/order/estimated/track"
}
