package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/*
 * 描述  司机签到
 */
class SignInRequest(
    var driverCertificate: String? = "",//司机证号
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var qrcodeId: String? = ""//二维码id
) : BaseJsonRequest()
