/*
 * Declares the check of the single no-password payment quota, typed by CheckPayUsingQuotaRequest,
 * with only the path overridden on RyEnergyBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckPayUsingQuotaRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 校验单次免密额度
 */
class CheckPayUsingQuotaProtocol : RyEnergyBaseProtocol<CheckPayUsingQuotaRequest>(){
  override fun getPath(): String = "/api/energy/WeChat/Electric/CheckPayUsingQuota"
}
