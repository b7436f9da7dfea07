/*
 * Declares the endpoint that confirms order details; the ConfirmBillRequest type argument pairs
 * this protocol with that request class, and only the path is overridden.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 确认订单详情
 */
class ConfirmBillProtocol : RyEnergyBaseProtocol<ConfirmBillRequest>() {
  override fun getPath(): String = "/api/energy/WeChat/Electric/ConfirmBill"
}
