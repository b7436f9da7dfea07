/*
 * Binds GetUsableCouponRequest to the usable-coupon path, which also covers unlock deduct records.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetUsableCouponRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 获取可用优惠券列表
 */
class GetUsableCouponProtocol : RyTaxiBaseProtocol<GetUsableCouponRequest>() {
    override fun getPath(): String = "/api/WeChat/CouponData/GetUsableCouponDetailsWithUnlockDeductRecords"
    /**
     * Forces GET for this lookup instead of keeping the method RyTaxiBaseProtocol returns by
     * default.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
