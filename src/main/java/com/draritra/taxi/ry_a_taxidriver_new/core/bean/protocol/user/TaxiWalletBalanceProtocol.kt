/*
 * Binds TaxiWalletBalanceRequest to one taxi-API route through RyTaxiBaseProtocol and leaves the
 * request method to the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletBalanceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads the taxi wallet balance.
 */
class TaxiWalletBalanceProtocol : RyTaxiBaseProtocol<TaxiWalletBalanceRequest>() {

    /**
     * This path is in the settlement group; changing the string points the call at another route.
     */
    override fun getPath(): String = "/driver/settlement/balance"
}
