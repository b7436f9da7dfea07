/*
 * Pairs AgreementListMsgRequest with an order-side agreement list endpoint and fetches it with
 * GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AgreementListMsgRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class AgreementListMsgProtocol : RyTaxiBaseProtocol<AgreementListMsgRequest>() {

    override fun getPath(): String {
        return "/order/user/agreementListMsg"
    }

    /**
     * Calls super first so the default heads are in place, then puts an Authorization head holding
     * a single space. Whether that replaces a default Authorization entry depends on putHead.
     */
    override fun addDefaultHeads() {
        super.addDefaultHeads()
        putHead("Authorization", " ")
    }

    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
}
