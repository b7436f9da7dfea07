package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrdersResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * What the charge order list presenter asks of its screen: show the loaded orders, or the empty
 * list after a failed load (clearOrders), the chosen date range and status, a refresh, and the
 * invoicing guide.
 */
interface ChargeOrderListView : LoadingPageView {
    fun showStatusFilter(status: String)
    fun refreshOrders()
    fun showInvoicingGuide()
    fun clearOrders()
    fun showOrders(list: ArrayList<GetChargeOrdersResponse>)
    fun showDateRange(dateStr: String)
}
