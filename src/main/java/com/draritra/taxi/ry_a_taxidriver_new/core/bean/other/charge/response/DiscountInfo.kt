package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One deduction of CheckOrGetDeductData: its type (1 coupon, 2 coupon group, 4 substitute fund)
 * and the amount it takes off.
 */
class DiscountInfo(
    var type: Int = 0,
    var discount: Double = 0.0
) : BaseEntity()
