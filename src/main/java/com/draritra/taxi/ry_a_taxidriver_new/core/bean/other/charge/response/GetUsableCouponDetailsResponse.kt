package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 功能：可用卡券明细的总数 返回值
 */
class GetUsableCouponDetailsResponse (var Total:Int = 0) : BaseEntity()
