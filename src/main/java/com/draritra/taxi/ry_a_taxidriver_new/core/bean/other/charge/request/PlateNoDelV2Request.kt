/*
 * Carries one plate number, empty unless set, as a BaseJsonRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class PlateNoDelV2Request(
    var plateNo: String = "",
) : BaseJsonRequest()
