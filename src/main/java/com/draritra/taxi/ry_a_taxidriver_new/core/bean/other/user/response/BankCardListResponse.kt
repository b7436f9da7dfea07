/*
 * Response entity for one bank card entry: logo, bank name, card number, type and a
 * withdrawDefault value, plus a method that shows the number in groups of four.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class BankCardListResponse : BaseEntity, Serializable {

    var bankLogo = ""
    var bankName = ""
    var cardNo = ""
    var cardType = ""
    var withdrawDefault = 0

    constructor() {

    }

    constructor(
        bankLogo: String,
        bankName: String,
        cardNo: String,
        cardType: String,
        withdrawDefault: Int
    ) {
        this.bankLogo = bankLogo
        this.bankName = bankName
        this.cardNo = cardNo
        this.cardType = cardType
        this.withdrawDefault = withdrawDefault
    }

    /**
     * 获取银行卡格式
     */
    fun getCardNoFormat(): String {
        // Strips all whitespace, adds a space after each full four-character group, then trims, so
        // "622202123456789" becomes "6222 0212 3456 789"; any exception returns cardNo unchanged.
        return try {
            cardNo.replace(Regex("\\s"), "")
                .replace(Regex("(.{4})"), "\$1 ").trim()
        } catch (e: Exception) {
            cardNo
        }
    }
}
