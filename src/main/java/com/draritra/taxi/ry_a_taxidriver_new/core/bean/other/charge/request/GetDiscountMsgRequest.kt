/*
 * Request bean with a nullable lowercase orderNo, defaulting to an empty string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetDiscountMsgRequest(
    var orderNo: String? = ""
):BaseJsonRequest()
