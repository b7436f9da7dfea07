/*
 * Confirms an order's bill with the chosen coupons, type codes and check flags.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Unlike the deduction request, both check flags default to 0 here.
 */
class ConfirmBillRequest(
        var sysOrderNo: String? = "",
        var couponCodes: ArrayList<String> = arrayListOf(),
        var checkFlagOfSubstitute: Int = 0,
        var CheckFlagOfQuota: Int = 0,
        var CheckTypeCodes: ArrayList<CheckTypeCodes> = arrayListOf()
) : BaseJsonRequest() {

}
