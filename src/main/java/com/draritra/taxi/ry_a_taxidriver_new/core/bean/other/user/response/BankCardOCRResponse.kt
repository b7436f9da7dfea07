/*
 * Response entity holding the card number returned by OCR, which is empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class BankCardOCRResponse : BaseEntity {
    var cardNo = ""

    constructor() {}
    constructor(cardNo: String) {
        this.cardNo = cardNo
    }

}
