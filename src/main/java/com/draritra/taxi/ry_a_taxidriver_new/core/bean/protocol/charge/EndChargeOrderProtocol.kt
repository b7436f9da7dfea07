/*
 * Declares the endpoint that stops charging, typed by EndChargeOrderRequest, on the energy
 * protocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.EndChargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 结束充电
 */
class EndChargeOrderProtocol : RyEnergyBaseProtocol<EndChargeOrderRequest>() {
  /**
   * GET is forced here, as in CancelChargeOrderProtocol, whose path differs only in its last
   * segment.
   */
  override fun getEnumRequest(): EnumRequest = EnumRequest.GET
  override fun getPath(): String = "/api/energy/WeChat/Electric/EndChargeOrder"
}
