/*
 * Request body that sends a card number; the number stays empty unless the one-argument
 * constructor supplies it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class VerifyCardRequest : BaseJsonRequest {
    var cardNo = ""

    constructor() {}
    constructor(cardNo: String) {
        this.cardNo = cardNo
    }
}
