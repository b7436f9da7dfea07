/*
 * Request for the withdrawal records, with one type field that defaults to 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:提现记录
 */
class BankCardWithdrawRequest : BaseJsonRequest() {
    var type = 1//类型
}
