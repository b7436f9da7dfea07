package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:设置默认银行卡
 */
class BankCardDefaultRequest(
    var cardNo: String = ""
) : BaseJsonRequest()
