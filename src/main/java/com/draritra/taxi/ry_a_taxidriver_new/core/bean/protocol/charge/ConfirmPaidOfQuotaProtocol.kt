/*
 * Declares the endpoint that confirms a no-password quota payment as successful, typed by
 * ConfirmPaidOfQuotaRequest, with the request method inherited from RyEnergyBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmPaidOfQuotaRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 免密支付成功
 */
class ConfirmPaidOfQuotaProtocol : RyEnergyBaseProtocol<ConfirmPaidOfQuotaRequest>() {
  override fun getPath(): String = "/api/energy/WeChat/Electric/ComfirmPaidOfQuota"
}
