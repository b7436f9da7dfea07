/*
 * Declares the endpoint that adds a single charge bill on the taxi protocol; only the path is
 * overridden, so the request method comes from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.AddSingleChargeBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 添加用户充电小票
 */
class AddSingleChargeBillProtocol : RyTaxiBaseProtocol<AddSingleChargeBillRequest>() {
  override fun getPath(): String = "/marketing/points/charge/bill/addSingleChargeBill"
}
