/*
 * Binds OrderIncomeDetailRequest to one taxi-API route through RyTaxiBaseProtocol, with no request
 * method override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OrderIncomeDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Reads the income of one order, beside AccountIncomeDetailProtocol.
 */
class OrderIncomeDetailProtocol : RyTaxiBaseProtocol<OrderIncomeDetailRequest>() {

    /**
     * This path is in the driver report group, not the account or settlement groups used by the
     * other user calls.
     */
    override fun getPath(): String = "/driver/report/orderIncomeDetail"
}
