/*
 * Pairs DriverLocationUploadRequest with /driver/order/driverLocationUpload. With no
 * getEnumRequest override, the RyTaxiBaseProtocol default method applies.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverLocationUploadRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class DriverLocationUploadProtocol : RyTaxiBaseProtocol<DriverLocationUploadRequest>() {

    override fun getPath(): String = "/driver/order/driverLocationUpload"
}
