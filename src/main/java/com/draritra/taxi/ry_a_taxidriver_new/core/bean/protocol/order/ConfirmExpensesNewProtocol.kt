/*
 * Ties ConfirmExpensesNewRequest to a taxi-API route on RyTaxiBaseProtocol and keeps the base
 * class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ConfirmExpensesNewRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Confirms the fees of a taxi order.
 */
class ConfirmExpensesNewProtocol : RyTaxiBaseProtocol<ConfirmExpensesNewRequest>() {

    /**
     * This is the newer route beside confirmExpenses; each route takes its own request type.
     */
    override fun getPath(): String = "/driver/order/confirmExpensesNew"
}
