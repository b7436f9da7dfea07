/*
 * Fetches the charger evaluation settings with GET; the type argument is Any, so no dedicated
 * request class is tied to this endpoint.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 获取充电桩评价设置
 */
class GetAllEvaluateSettingProtocol : RyEnergyBaseProtocol<Any>() {
  override fun getPath(): String = "/api/energy/WeChat/Electric/GetAllEvaluateSetting"
  override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
