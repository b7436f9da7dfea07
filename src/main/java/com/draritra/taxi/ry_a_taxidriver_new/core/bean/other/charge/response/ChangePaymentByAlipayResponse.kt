/*
 * Open response entity whose only field is the Alipay app payment data string, empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

open class ChangePaymentByAlipayResponse : BaseEntity() {

    //支付宝
    var appPayData: String = ""
}
