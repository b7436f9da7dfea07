package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.YiDunVerifyResultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Sends the YiDun liveness token and reads the check result.
 */
class YiDunVerifyResultProtocol : RyTaxiBaseProtocol<YiDunVerifyResultRequest>() {

    override fun getPath(): String = "/driver/account/yiDunVerifyResult"
}
