package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * @ClassName: CheckQRCodeSignInRequest
 * @Description: 检查二维码签到接口
 */
class CheckQRCodeSignInRequest(
    var driverCertificate: String? = "",
    var url: String = ""
) : BaseJsonRequest()
