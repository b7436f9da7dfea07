/*
 * Binds TaxiWalletDisputeBillRequest to one taxi-API route through RyTaxiBaseProtocol and keeps
 * the base class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletDisputeBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Pages the disputed taxi wallet bills.
 */
class TaxiWalletDisputeBillProtocol : RyTaxiBaseProtocol<TaxiWalletDisputeBillRequest>() {

    /**
     * This path is in the settlement group, shared with the other taxi wallet calls.
     */
    override fun getPath(): String = "/driver/settlement/disputeBill"
}
