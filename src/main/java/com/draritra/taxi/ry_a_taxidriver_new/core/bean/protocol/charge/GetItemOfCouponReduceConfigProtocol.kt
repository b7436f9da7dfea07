package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetItemOfCouponReduceConfigRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the coupon reduction setting used before a charge starts.
 */
class GetItemOfCouponReduceConfigProtocol : RyEnergyBaseProtocol<GetItemOfCouponReduceConfigRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/CouponData/GetItemOfCouponReduceConfig"
}
