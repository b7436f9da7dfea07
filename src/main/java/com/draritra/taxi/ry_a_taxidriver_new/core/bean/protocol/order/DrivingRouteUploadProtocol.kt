/*
 * Pairs DrivingRouteUploadRequest with /driver/order/drivingRouteUpload. It relies on
 * RyTaxiBaseProtocol for the request method and everything else about sending.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DrivingRouteUploadRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class DrivingRouteUploadProtocol : RyTaxiBaseProtocol<DrivingRouteUploadRequest>() {

    override fun getPath(): String = "/driver/order/drivingRouteUpload"
}
