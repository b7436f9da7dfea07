/*
 * Declares what the presenter drives on the screen: building and filling the list, starting a
 * refresh, the type and time labels, and the date-mode option picker.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

interface WashCarListView : LoadingPageView {

    fun setupList(type: Int)

    fun showWashCarList(list: ArrayList<GetWashCarListResponse>?)

    fun startRefresh()

    fun setTypeText(text: String?)

    fun setTimeText(text: String?)

    fun showDateOptions(options: ArrayList<String>)
}
