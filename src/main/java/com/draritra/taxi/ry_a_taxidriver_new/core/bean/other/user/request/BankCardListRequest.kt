package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:绑卡列表请求
 */
class BankCardListRequest : BaseJsonRequest()
