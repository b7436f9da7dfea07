/*
 * Request body with nullable carpool and trip order numbers, both defaulting to empty strings.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class OrderRejectRequest(
    var tripCarpoolNo: String? = "",
    var tripOrderNo: String? = "",
): BaseJsonRequest() {
}
