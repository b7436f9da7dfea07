/*
 * Carries a discount message and saving amount, with integer flags for display.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Numeric flags default to 0 and text fields to empty when not supplied.
 */
class GetDiscountMsgResponse(
    var ShowMsg: String = "", //	优惠消息
    var Discount: String = "",   //有优惠
    var PerscentPart: Int = 0,    // 是否前面加上省字 1加上
    var SaveAmount: String = "",   //可省金额
    var IsAlert: Int = 0  //是否提示 1提示优惠
) : BaseEntity()
