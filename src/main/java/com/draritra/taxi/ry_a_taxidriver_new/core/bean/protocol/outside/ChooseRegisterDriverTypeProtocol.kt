/*
 * Binds ChooseRegisterDriverTypeRequest to the chooseRegisterDriverType account path by overriding
 * only getPath, so RyTaxiBaseProtocol decides the request method and the sending.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.outside

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request.ChooseRegisterDriverTypeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 选择注册司机类型协议
 */
class ChooseRegisterDriverTypeProtocol : RyTaxiBaseProtocol<ChooseRegisterDriverTypeRequest>() {

    override fun getPath(): String {
        return "/driver/account/chooseRegisterDriverType"
    }
}
