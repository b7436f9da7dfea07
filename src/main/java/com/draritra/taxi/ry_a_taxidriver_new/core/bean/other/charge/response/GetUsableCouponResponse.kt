package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 功能：可用卡券及抵扣记录的返回值
 */
class GetUsableCouponResponse(
    var CouponDetails:ArrayList<CouponInfo>? = null,
    var DeductRecords:ArrayList<DeductRecords>? = null
):BaseEntity()
