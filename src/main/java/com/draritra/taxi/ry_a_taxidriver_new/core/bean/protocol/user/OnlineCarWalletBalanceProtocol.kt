/*
 * Reads the wallet balance from the carpool statement sumSharing path with
 * OnlineCarWalletBalanceRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarWalletBalanceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 钱包余额
 */
class OnlineCarWalletBalanceProtocol : RyTaxiBaseProtocol<OnlineCarWalletBalanceRequest>() {

    /**
     * The class name says balance, but the path is sumSharing, and the path is what the request
     * uses.
     */
    override fun getPath(): String = "/driver/carpoolStatement/sumSharing"
}
