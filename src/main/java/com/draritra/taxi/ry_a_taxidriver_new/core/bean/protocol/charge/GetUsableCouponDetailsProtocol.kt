/*
 * Binds GetUsableCouponDetailsRequest to one energy-API route on RyEnergyBaseProtocol and leaves
 * the request method to the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetUsableCouponDetailsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the coupons the driver can still use.
 */
class GetUsableCouponDetailsProtocol : RyEnergyBaseProtocol<GetUsableCouponDetailsRequest>() {

    /**
     * This path is in the CouponData group, next to the other coupon list calls.
     */
    override fun getPath(): String = "/api/energy/WeChat/CouponData/GetUsableCouponDetails"
}
