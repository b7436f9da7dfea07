/*
 * Requests the wash order list with a GetWashCarListRequest. Unlike the GET wash queries, it keeps
 * the base protocol's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.GetWashCarListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GetWashCarListProtocol : RyTaxiBaseProtocol<GetWashCarListRequest>() {
    override fun getPath(): String {
        return "/driver/vehicle/wash/order/list"
    }
}
