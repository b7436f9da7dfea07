/*
 * Binds ConfirmExpensesRequest to one taxi-API route through RyTaxiBaseProtocol and leaves the
 * request method to the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ConfirmExpensesRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Confirms the fees of an order.
 */
class ConfirmExpensesProtocol : RyTaxiBaseProtocol<ConfirmExpensesRequest>() {

    /**
     * This is the older route beside confirmExpensesNew in the driver order group.
     */
    override fun getPath(): String = "/driver/order/confirmExpenses"
}
