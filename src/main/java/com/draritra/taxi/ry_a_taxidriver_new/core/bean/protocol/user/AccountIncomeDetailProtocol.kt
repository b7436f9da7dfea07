/*
 * Pairs AccountIncomeDetailRequest with the driver report endpoint for account income details. The
 * request method and heads come unchanged from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AccountIncomeDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 账户收入明细协议
 */
class AccountIncomeDetailProtocol : RyTaxiBaseProtocol<AccountIncomeDetailRequest>() {

    override fun getPath(): String {
        return "/driver/report/accountIncomeDetail"
    }

}
