/*
 * Pairs ChangePhoneRequest with the account change-phone endpoint. Unlike ChangePasswordProtocol,
 * it adds no heads of its own.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.ChangePhoneRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 更新手机号协议
 */
class ChangePhoneProtocol : RyTaxiBaseProtocol<ChangePhoneRequest>() {

    override fun getPath(): String {
        return "/driver/account/changePhone"
    }

}
