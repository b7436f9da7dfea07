/*
 * Declares the endpoint that settles the charging fee without a password, typed by
 * ConfirmPayScoreRequest, with only its Electric path overridden on the energy protocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 免密结算充电钱
 */
class ConfirmPayScoreProtocol : RyEnergyBaseProtocol<ConfirmPayScoreRequest>() {
  override fun getPath(): String = "/api/energy/WeChat/Electric/ComfirmPayScore"
}
