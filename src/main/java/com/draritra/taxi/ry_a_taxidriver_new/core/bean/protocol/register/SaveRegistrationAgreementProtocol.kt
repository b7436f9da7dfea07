/*
 * Sends a GetRegistrationAgreementRequest, the same request type that the fetch protocol uses, to
 * the saveRegistrationAgreement path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.GetRegistrationAgreementRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 保存司机注册协议
 *
 */
class SaveRegistrationAgreementProtocol : RyTaxiBaseProtocol<GetRegistrationAgreementRequest>() {

    /**
     * Also overridden to GET, like GetRegistrationAgreementProtocol, instead of keeping the base
     * class default.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/driver/account/saveRegistrationAgreement"
    }
}
