/*
 * Declares the charge payment endpoint on RyEnergyBaseProtocol with ChangePaymentRequest as its
 * type; the request method is inherited, and the path ends in ChangePayment2.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ChangePaymentRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 用户支付
 */
class ChangePaymentProtocol : RyEnergyBaseProtocol<ChangePaymentRequest>() {
  override fun getPath(): String = "/api/energy/WeChat/Electric/ChangePayment2"
}
