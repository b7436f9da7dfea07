/*
 * Binds GetValueOfSubstituteAmountDetailRequest to a fixed coupon-data path on the energy service,
 * overriding only the path and keeping RyEnergyBaseProtocol's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetValueOfSubstituteAmountDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 获取代替金额详情
 */
class GetValueOfSubstituteAmountDetailProtocol : RyEnergyBaseProtocol<GetValueOfSubstituteAmountDetailRequest>() {
    override fun getPath() = "/api/energy/WeChat/CouponData/GetValueOfSubstituteAmountDetail"
}
