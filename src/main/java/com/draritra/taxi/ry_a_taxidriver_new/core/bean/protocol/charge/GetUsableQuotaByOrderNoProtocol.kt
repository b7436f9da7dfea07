/*
 * Pairs GetUsableQuotaByOrderNoRequest with one energy-API route through RyEnergyBaseProtocol and
 * keeps the base class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetUsableQuotaByOrderNoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the quota usable to pay one charge order.
 */
class GetUsableQuotaByOrderNoProtocol : RyEnergyBaseProtocol<GetUsableQuotaByOrderNoRequest>() {

    /**
     * This path is in the CouponData group, even though it reads quota rather than coupons.
     */
    override fun getPath(): String = "/api/energy/WeChat/CouponData/GetUsableQuotaByOrderNo"
}
