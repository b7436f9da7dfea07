/*
 * Pairs ConfirmMileRequest with one taxi-API route on RyTaxiBaseProtocol, with no request method
 * override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ConfirmMileRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Confirms the mileage before a trip starts.
 */
class ConfirmMileProtocol : RyTaxiBaseProtocol<ConfirmMileRequest>() {

    /**
     * This path is in the driver order group, like the fee confirmation routes.
     */
    override fun getPath(): String = "/driver/order/confirmMile"
}
