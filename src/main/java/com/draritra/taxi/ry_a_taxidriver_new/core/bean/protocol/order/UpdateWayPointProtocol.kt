/*
 * Binds UpdateWayPointRequest to /driver/dispatch/driver/order/updateWayPoint, a dispatch-prefixed
 * path, and keeps the RyTaxiBaseProtocol default request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.UpdateWayPointRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class UpdateWayPointProtocol : RyTaxiBaseProtocol<UpdateWayPointRequest>() {

    override fun getPath(): String =
        "/driver/dispatch/driver/order/updateWayPoint"
}
