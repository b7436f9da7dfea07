package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * A coupon deduction already made, listed beside the usable coupons of GetUsableCoupon.
 */
class DeductRecords(
    var couponCode: String = "",
    var sysOrderNo: String = "",
    var discount: Double = 0.0
) : BaseEntity()
