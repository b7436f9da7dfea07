package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * What the charge order list screen asks of its presenter: the date and status filters, reloading,
 * and the actions on one order row (open, evaluate, share) or on the invoicing entrance.
 */
interface ChargeOrderListActions : PageView {
    fun showDatePicker()
    fun openInvoicingPage()
    fun onItemClick(position: Int)
    fun evaluateOrder(position: Int)
    fun shareBill(position: Int)
    fun filterByStatus(status: Int)
    fun reloadOrders()
}
