/*
 * Request body carrying only an order number, which may be null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class ShareBillRequest(
    var orderNo: String?=""
) : BaseJsonRequest()
