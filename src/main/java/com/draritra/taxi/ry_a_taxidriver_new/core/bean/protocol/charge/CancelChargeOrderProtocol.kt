/*
 * Declares the endpoint that cancels a charge order on the energy protocol, forcing GET with
 * CancelChargeOrderRequest as its type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CancelChargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 用户关闭充电桩订单
 */
class CancelChargeOrderProtocol : RyEnergyBaseProtocol<CancelChargeOrderRequest>() {
  /**
   * EndChargeOrderProtocol uses the same method and path prefix, so only the last path segment
   * tells the two apart.
   */
  override fun getEnumRequest(): EnumRequest = EnumRequest.GET
  override fun getPath(): String = "/api/energy/WeChat/Electric/CancelChargeOrder"

}
