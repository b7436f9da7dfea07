package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:银行卡OCR请求
 */
class BankCardOCRRequest(
    var url: String = ""
) : BaseJsonRequest()
