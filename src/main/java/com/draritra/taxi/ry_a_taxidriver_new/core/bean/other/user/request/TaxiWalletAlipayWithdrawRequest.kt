/*
 * Alipay withdrawal request carrying an amount plus the inherited driver flag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

class TaxiWalletAlipayWithdrawRequest(
    var withdrawAmount: Double = 0.0
) : TaxiOnlineBaseRequest()
