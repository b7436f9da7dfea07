/*
 * Holds the inputs for a deduction check or lookup: coupons, amounts, per-type check codes and
 * substitute and quota flags.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * UseScope can be set only at construction, and both check flags default to 1, not 0.
 */
class CheckOrGetDeductDataRequest(
        val UseScope: Int = 2,
        var CalculateType: Int = 2,
        var BusinessRangeCode: String = "",
        var OrderNo: String? = "",
        var Phone: String? = "",
        var CouponCodes: ArrayList<String> = arrayListOf(),
        var Amount: Double = 0.0,
        var MultAmountDatas: ArrayList<MultAmountDatas> = arrayListOf(),
        var MultAmountFlag: Int = 0,
        var CheckFlagOfSubstitute: Int = 1,
        var CheckFlagOfQuota: Int = 1,
        var CheckTypeCodes: ArrayList<CheckTypeCodes> = arrayListOf()
) : BaseEntity(){

}
