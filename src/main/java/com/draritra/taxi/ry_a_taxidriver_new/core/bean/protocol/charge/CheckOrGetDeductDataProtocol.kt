/*
 * Declares the coupon eligibility check under the CouponData path, not Electric, with
 * CheckOrGetDeductDataRequest as its type and the request method inherited from
 * RyEnergyBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckOrGetDeductDataRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 用户是否可以领券
 */
class CheckOrGetDeductDataProtocol : RyEnergyBaseProtocol<CheckOrGetDeductDataRequest>(){
  override fun getPath(): String = "/api/energy/WeChat/CouponData/CheckOrGetDeductData"
}
