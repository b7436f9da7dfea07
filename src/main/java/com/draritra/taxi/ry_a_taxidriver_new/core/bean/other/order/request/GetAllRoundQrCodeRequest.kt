/*
 * Request body pairing a trip order number with an order amount for a QR code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetAllRoundQrCodeRequest(
    var orderAmount: Number? = 0,
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
