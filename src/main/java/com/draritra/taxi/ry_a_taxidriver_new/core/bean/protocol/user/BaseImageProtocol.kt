/*
 * Pairs BaseImageRequest with the captcha baseImage endpoint and fetches it with GET. Its path is
 * under the authentication prefix, not the driver prefix that most protocols here use.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BaseImageRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * @Description 获取图形验证码及token的协议
 */
class BaseImageProtocol : RyTaxiBaseProtocol<BaseImageRequest>() {

    override fun getPath(): String {
        return "/authentication/captcha/baseImage"
    }

    override fun getEnumRequest(): EnumRequest{
        return EnumRequest.GET
    }

}
