/*
 * Sends ChangePasswordRequest to the change-password path. It adds an Authorization head only from
 * a token the caller supplies.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.ChangePasswordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * @Description 修改密码协议（忘记密码）
 */
class ChangePasswordProtocol :
    RyTaxiBaseProtocol<ChangePasswordRequest>() {

    /**
     * Must be set before addDefaultHeads runs. If it is null or empty (the default is ""), no
     * Authorization head is added here. For example, "abc" yields Authorization: abc.
     */
    var mToken: String? = ""


    override fun addDefaultHeads() {
        super.addDefaultHeads()
        if (mToken?.isNotEmpty() == true) {
            putHead("Authorization", mToken!!)
        }
    }


    override fun getPath(): String {
        return "/driver/account/changePassword"
    }

}
