/*
 * Ties VerifyAccountForgetPwdRequest to the verifyAccountForgetPwd account path. Only getPath is
 * overridden, so the request method is whatever RyTaxiBaseProtocol provides.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.outside

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request.VerifyAccountForgetPwdRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 忘记密码验证账号协议
 *
 */
class VerifyAccountForgetPwdProtocol : RyTaxiBaseProtocol<VerifyAccountForgetPwdRequest>() {

    override fun getPath(): String {
        return "/driver/account/verifyAccountForgetPwd"
    }
}
