/*
 * What the history presenter drives on screen: emptying the list, marking the end of paging, and
 * redrawing the whole accumulated list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPageOfPowerRechargeOrderResponse

interface IChangingElectricityHistoryView : LoadingPageView {
    fun clearList()
    fun showNoMore()
    fun showList(list: ArrayList<GetPageOfPowerRechargeOrderResponse>)
}
