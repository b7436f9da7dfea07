/*
 * Binds OrderRenewalConfirmRequest to /order/taking/orderRenewalConfirm with the default request
 * method. The path shares the /order/taking prefix with GetOrderRenewalProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderRenewalConfirmRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class OrderRenewalConfirmProtocol : RyTaxiBaseProtocol<OrderRenewalConfirmRequest>() {

    override fun getPath(): String = "/order/taking/orderRenewalConfirm"
}
