/*
 * Declares the endpoint that binds a plate number to a charge bill, sent as GET on
 * RyTaxiBaseProtocol with GetBillPlateNoListRequest as its request type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetBillPlateNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 小票绑定车牌号
 */
class AddPlateNoProtocol : RyTaxiBaseProtocol<GetBillPlateNoListRequest>() {
  override fun getPath(): String = "/marketing/points/charge/bill/addPlateNo"
  /**
   * DelPlateNoProtocol uses the same request type and method, so the two differ only in their
   * path.
   */
  override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
