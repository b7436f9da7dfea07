package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetListOfCouponDetailInfo}
 * @Note: {返回值处理}
 */
class GetListOfCouponDetailInfoResponse(
    var PageIndex:Int = 0,
    var Total:Int = 0,
    var Data: ArrayList<CouponInfo>?=null
):BaseEntity()
