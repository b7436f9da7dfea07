/*
 * Wallet balance summary with an integer status, and every amount and tip kept as a preformatted
 * string that defaults to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class OnlineCarWalletBalanceResponse : BaseEntity() {
    var walletStatus: Int = 0
    var sumAmount: String = ""
    var nowIncome: String = ""
    var lastTimeAmount: String = ""
    var problemBillAmount: String = ""
    var balanceAmount: String = ""
    var tips: String = ""
}
