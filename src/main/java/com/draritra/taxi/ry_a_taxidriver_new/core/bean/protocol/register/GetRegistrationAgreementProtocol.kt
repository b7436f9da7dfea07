/*
 * Fetches the registration agreement by sending a GetRegistrationAgreementRequest to the
 * getRegistrationAgreement path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.GetRegistrationAgreementRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 获取司机注册协议
 *
 */
class GetRegistrationAgreementProtocol : RyTaxiBaseProtocol<GetRegistrationAgreementRequest>() {

    /**
     * Forced to GET here, while most protocols in this package keep the request method of the base
     * class.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/driver/account/getRegistrationAgreement"
    }
}
