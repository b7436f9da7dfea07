package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetGroupListOfUsableCouponTypeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Lists the usable coupons of an order, grouped by coupon type.
 */
class GetGroupListOfUsableCouponTypeProtocol : RyEnergyBaseProtocol<GetGroupListOfUsableCouponTypeRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/CouponData/GetGroupListOfUsableCouponType"
}
