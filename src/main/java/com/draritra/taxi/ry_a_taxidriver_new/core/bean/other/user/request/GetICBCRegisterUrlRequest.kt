package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * point: 司机注册地址
 */
class GetICBCRegisterUrlRequest(
    var outVendorId: String = ""
): BaseJsonRequest()
