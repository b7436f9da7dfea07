/*
 * Declares the check for multi-use no-password payment, typed by CheckPayUsingSubstituteRequest;
 * only the path is overridden, so the request method comes from RyEnergyBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckPayUsingSubstituteRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 检验用多次免密
 */
class CheckPayUsingSubstituteProtocol : RyEnergyBaseProtocol<CheckPayUsingSubstituteRequest>(){
  override fun getPath(): String = "/api/energy/WeChat/Electric/CheckPayUsingSubstitute"
}
