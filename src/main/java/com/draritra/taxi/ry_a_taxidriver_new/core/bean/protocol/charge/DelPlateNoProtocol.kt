/*
 * Declares the endpoint that removes a plate number bound to a charge bill, sent as GET on
 * RyTaxiBaseProtocol with GetBillPlateNoListRequest as its type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetBillPlateNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 删除小票绑定车牌号
 */
class DelPlateNoProtocol : RyTaxiBaseProtocol<GetBillPlateNoListRequest>() {
  override fun getPath(): String = "/marketing/points/charge/bill/delPlateNo"
  /**
   * This mirrors AddPlateNoProtocol in method and request type, so the two differ only in their
   * path.
   */
  override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
