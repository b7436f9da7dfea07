package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetPaymentInfo}
 * @Note: {返回值处理}
 */
class GetPaymentInfoResponse : BaseEntity(){

    /**
     * 功能：支付结果
     */
    var payResult: Int = 0
}
