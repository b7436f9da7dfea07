/*
 * Holds a recharge order number and its payment amount as a Double that defaults to 0.0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CreateRechargeOrderResponse(
    var OrderNo: String = "",
    var PaymentAmount: Double = 0.0
) : BaseEntity()
