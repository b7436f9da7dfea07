/*
 * Pairs GetListOfWechatCouponDeductRecordModelRequest with one energy-API route through
 * RyEnergyBaseProtocol and leaves the request method to the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetListOfWechatCouponDeductRecordModelRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Lists the coupon deductions made on a charge order.
 */
class GetListOfWechatCouponDeductRecordModelProtocol : RyEnergyBaseProtocol<GetListOfWechatCouponDeductRecordModelRequest>() {

    /**
     * This path is in the CouponData group; the long final segment must match the server route
     * letter for letter.
     */
    override fun getPath(): String = "/api/energy/WeChat/CouponData/GetListOfWechatCouponDeductRecordModel"
}
