/*
 * Pairs VerifyAccountRequest with the verifyAccount path and relies on RyTaxiBaseProtocol for
 * everything except getPath, which returns a fixed string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.outside

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request.VerifyAccountRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 验证账号协议
 *
 */
class VerifyAccountProtocol : RyTaxiBaseProtocol<VerifyAccountRequest>() {

    override fun getPath(): String {
        return "/driver/account/verifyAccount"
    }
}
