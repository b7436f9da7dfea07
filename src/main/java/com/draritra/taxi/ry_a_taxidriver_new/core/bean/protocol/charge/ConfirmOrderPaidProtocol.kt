/*
 * Declares the endpoint that reports a charge order as paid, typed by ConfirmOrderPaidRequest;
 * only the path is overridden, so the request method comes from RyEnergyBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmOrderPaidRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 通知充电订单支付成功
 */
class ConfirmOrderPaidProtocol : RyEnergyBaseProtocol<ConfirmOrderPaidRequest>() {
  override fun getPath(): String = "/api/energy/WeChat/Electric/ComfirmOrderPaid"

}
