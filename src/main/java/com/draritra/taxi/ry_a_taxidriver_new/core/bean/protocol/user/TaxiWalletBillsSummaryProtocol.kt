package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletBillsSummaryRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Sums the taxi wallet bills of a bill type between two dates.
 */
class TaxiWalletBillsSummaryProtocol : RyTaxiBaseProtocol<TaxiWalletBillsSummaryRequest>() {

    override fun getPath(): String = "/driver/settlement/billsSummary"
}
