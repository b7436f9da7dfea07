package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetNotificationCouponByPhone}
 * @Note: {返回值处理}
 */
class GetNotificationCouponByPhoneResponse (
    var Disaccount:String = "",
    var EndTimeDesc:String = ""
):BaseEntity()
