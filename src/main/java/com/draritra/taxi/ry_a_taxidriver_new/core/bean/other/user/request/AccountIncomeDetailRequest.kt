package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

/**
 * 功能【賬戶收益明細】請求
 */
class AccountIncomeDetailRequest(
    val accountType: Int = 2,
    val page: Boolean = true,
    var incomeTimeStart: String = "",
    var incomeTimeEnd: String = "",
    var pageNo: Int = 1,
    var pageSize: Int = 20
) : TaxiOnlineBaseRequest()
