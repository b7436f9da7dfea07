/*
 * Pairs TaxiWalletBillDetailRequest with one taxi-API route on RyTaxiBaseProtocol, with no request
 * method override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletBillDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads one day of taxi wallet bills.
 */
class TaxiWalletBillDetailProtocol : RyTaxiBaseProtocol<TaxiWalletBillDetailRequest>() {

    /**
     * This path is in the settlement group, beside billsSummary, which sums the same bills.
     */
    override fun getPath(): String = "/driver/settlement/billDetail"
}
