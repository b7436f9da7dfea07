/*
 * Pairs GetOrderRenewalRequest with /order/taking/getOrderRenewal and uses the default method. The
 * path shares the /order/taking prefix with OrderRenewalConfirmProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GetOrderRenewalRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GetOrderRenewalProtocol : RyTaxiBaseProtocol<GetOrderRenewalRequest>() {

    override fun getPath(): String = "/order/taking/getOrderRenewal"
}
