/*
 * Describes a GET request to the settlement path that confirms the contract-fee transfer, with no
 * typed request body (Any).
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class TaxiWalletTransferContractFeeConfirmProtocol : RyTaxiBaseProtocol<Any>() {

    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }

    override fun getPath(): String {
        return "/driver/settlement/transferContractFeeConfirm"
    }
}
