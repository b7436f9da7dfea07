package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:協議列表消息
 */
class AgreementListMsgRequest(
    val scopeGroup: Int = 1
) : BaseJsonRequest()
