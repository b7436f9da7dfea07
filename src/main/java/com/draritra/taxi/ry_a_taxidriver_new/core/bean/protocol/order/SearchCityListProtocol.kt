/*
 * Pairs SearchCityListRequest with one taxi-API route on RyTaxiBaseProtocol and leaves the request
 * method to the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.SearchCityListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Searches the cities the driver can pick.
 */
class SearchCityListProtocol : RyTaxiBaseProtocol<SearchCityListRequest>() {

    /**
     * This path is in the driver order group, even though it searches cities rather than orders.
     */
    override fun getPath(): String = "/driver/order/searchCityList"
}
