package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetInvoiceOrdersRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Asks the energy API for the invoicing page of the driver's charge orders.
 */
class GetInvoiceOrdersProtocol : RyEnergyBaseProtocol<GetInvoiceOrdersRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetInvoiceOrders"
}
