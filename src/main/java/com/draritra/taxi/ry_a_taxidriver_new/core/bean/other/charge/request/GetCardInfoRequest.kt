/*
 * Request bean with only a read-only useScope, fixed at 2 unless another value is passed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetCardInfoRequest(
    val useScope : Int = 2 // 必传信息， 2
):BaseJsonRequest()
