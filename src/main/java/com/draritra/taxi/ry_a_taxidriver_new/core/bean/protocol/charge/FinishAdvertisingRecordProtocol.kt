/*
 * Declares the endpoint that completes an advertisement-based coupon claim under CouponData, like
 * CheckOrGetDeductDataProtocol, with only its path overridden.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.FinishAdvertisingRecordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 完成广告领券
 */
class FinishAdvertisingRecordProtocol : RyEnergyBaseProtocol<FinishAdvertisingRecordRequest>() {
  override fun getPath(): String = "/api/energy/WeChat/CouponData/FinishAdvertisingRecord"
}
