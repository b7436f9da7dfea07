/*
 * Declares the adjustment detail endpoint under the PersonPoints path of the energy protocol,
 * typed by DoAdjustDetailRequest, with the request method inherited.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.DoAdjustDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 调用调整明细
 */
class DoAdjustDetailProtocol : RyEnergyBaseProtocol<DoAdjustDetailRequest>() {
  override fun getPath(): String = "/api/energy/WeChat/PersonPoints/DoAdjustDetail"
}
