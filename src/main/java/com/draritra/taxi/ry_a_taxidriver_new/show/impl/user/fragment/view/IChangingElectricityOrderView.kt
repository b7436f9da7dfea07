/*
 * What the monthly presenter drives on screen: the month summary, the row list, the chosen month
 * text, and starting a refresh.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPageOfPowerConsumptionDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPowerConsumptionDetailByMonthResponse

interface IChangingElectricityOrderView : LoadingPageView {
    /**
     * Called with the whole month response before its rows are appended to the list.
     */
    fun showSummary(data: GetPowerConsumptionDetailByMonthResponse)
    /**
     * The presenter calls this after a new month is picked, with the date range already updated.
     */
    fun startRefresh()
    fun clearList()
    fun showList(data: ArrayList<GetPageOfPowerConsumptionDetailResponse>)
    fun showDate(date: String)
}
