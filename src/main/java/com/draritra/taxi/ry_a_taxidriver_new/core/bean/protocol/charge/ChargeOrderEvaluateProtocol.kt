/*
 * Declares the charge order evaluation endpoint with ChargeOrderEvaluateRequest as its type; only
 * the path is set, and its last segment carries a V2 suffix.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ChargeOrderEvaluateRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 充电订单评价
 */
class ChargeOrderEvaluateProtocol : RyEnergyBaseProtocol<ChargeOrderEvaluateRequest>() {
  override fun getPath(): String = "/api/energy/WeChat/Electric/ChargeOrderEvaluateV2"
}
