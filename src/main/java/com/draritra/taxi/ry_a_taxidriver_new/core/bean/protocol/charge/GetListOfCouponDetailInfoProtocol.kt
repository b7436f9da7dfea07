/*
 * Binds GetListOfCouponDetailInfoRequest to one energy-API route on RyEnergyBaseProtocol, with no
 * request method override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetListOfCouponDetailInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Pages the driver's coupons.
 */
class GetListOfCouponDetailInfoProtocol : RyEnergyBaseProtocol<GetListOfCouponDetailInfoRequest>() {

    /**
     * This path is in the CouponData group, which the other coupon calls in this package share.
     */
    override fun getPath(): String = "/api/energy/WeChat/CouponData/GetListOfCouponDetailInfo"
}
