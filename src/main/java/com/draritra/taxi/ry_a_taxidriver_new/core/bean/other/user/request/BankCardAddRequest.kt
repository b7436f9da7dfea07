package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:银行卡添加请求
 */
class BankCardAddRequest(
    var cardNo: String = ""
) : BaseJsonRequest()
