/*
 * Declares the request for a charge order's electronic invoice on the energy protocol, forcing GET
 * with GenerateChargeOrderInvoiceRequest as its type, under the same Electric path as the other
 * charge order endpoints.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GenerateChargeOrderInvoiceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 充电订单，电子发票请求
 */
class GenerateChargeOrderInvoiceProtocol : RyEnergyBaseProtocol<GenerateChargeOrderInvoiceRequest>() {
  override fun getEnumRequest(): EnumRequest = EnumRequest.GET
  override fun getPath(): String = "/api/energy/WeChat/Electric/GenerateChargeOrderInvoice"
}
