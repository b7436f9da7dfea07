package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Unbinds the driver's WeChat account, the twin of BindWithWechatProtocol; sent with no body.
 */
class UnBindWithWechatProtocol : RyEnergyBaseProtocol<Any>() {

    override fun getPath(): String = "/api/energy/DriverApp/User/UnBindWithWechat"
}
