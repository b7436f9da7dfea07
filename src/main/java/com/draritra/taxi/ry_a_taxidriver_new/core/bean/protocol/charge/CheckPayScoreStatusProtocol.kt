/*
 * Declares the pay score status check; unlike the other charge protocols, it takes the shared
 * BaseJsonRequest type instead of a dedicated request class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 检测用户支付分状态
 */
class CheckPayScoreStatusProtocol : RyEnergyBaseProtocol<BaseJsonRequest>(){
  override fun getPath(): String = "/api/energy/WeChat/Electric/CheckPayScoreStatus"
}
