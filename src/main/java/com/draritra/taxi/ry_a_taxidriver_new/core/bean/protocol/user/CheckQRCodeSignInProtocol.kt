/*
 * Pairs CheckQRCodeSignInRequest with the endpoint for scan-sign-in QR code info. It is the only
 * class here that extends RyTaxiBaseProtocolGZ, so everything except the path comes from that
 * base.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckQRCodeSignInRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

/**
 * 检测二维码签到链接是否有效协议
 */
class CheckQRCodeSignInProtocol : RyTaxiBaseProtocolGZ<CheckQRCodeSignInRequest>() {

    override fun getPath(): String {
        return "/driver/internal/scanSignIn/qrcodeInfo"
    }

}
