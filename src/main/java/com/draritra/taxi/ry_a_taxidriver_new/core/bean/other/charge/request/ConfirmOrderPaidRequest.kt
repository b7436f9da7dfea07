/*
 * Identifies the order to confirm as paid by its system order number.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class ConfirmOrderPaidRequest(
        var SysOrderNo: String = ""
) : BaseJsonRequest() {

}
