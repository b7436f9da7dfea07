/*
 * Request bean carrying the OrderNo of a charge order for invoice generation, empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GenerateChargeOrderInvoiceRequest(
    var OrderNo: String = ""
):BaseJsonRequest()
