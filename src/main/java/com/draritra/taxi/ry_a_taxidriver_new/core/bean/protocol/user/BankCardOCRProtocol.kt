/*
 * Pairs BankCardOCRRequest with the bank card OCR recognition endpoint. The request method and
 * heads are left to RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardOCRRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 银行卡OCR识别协议
 */
class BankCardOCRProtocol : RyTaxiBaseProtocol<BankCardOCRRequest>() {

    override fun getPath(): String {
        return "/driver/internal/bank/card/ocr"
    }

}
