/*
 * Ties the wallet settlement request type to its endpoint, and the base protocol does the sending.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletPayRentOrWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Pays the rent or withdraws from the taxi wallet.
 */
class TaxiWalletPayRentOrWithdrawProtocol : RyTaxiBaseProtocol<TaxiWalletPayRentOrWithdrawRequest>() {

    /**
     * No request method is overridden here, so the base class default applies.
     */
    override fun getPath(): String = "/driver/settlement/payRentOrWithdraw"
}
