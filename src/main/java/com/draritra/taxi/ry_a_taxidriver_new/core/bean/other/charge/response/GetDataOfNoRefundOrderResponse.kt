/*
 * Holds an unrefunded amount, as text, and an order count.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class GetDataOfNoRefundOrderResponse : BaseEntity() {
    /**
     * Kept as a string, not a number.
     */
    var NoRefundAmount: String = ""
    var Count: Int = 0
}
