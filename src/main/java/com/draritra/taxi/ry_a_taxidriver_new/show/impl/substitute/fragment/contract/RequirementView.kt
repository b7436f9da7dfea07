/*
 * What the requirement list presenter asks of its page: toggle the month filter and publish
 * control, clear or show the list, start a refresh and set the month label.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse

interface RequirementView: LoadingPageView {
    fun setTimeFilterVisible(visible: Boolean)
    fun setPublishVisible(visibility: Boolean)
    fun clearList()
    fun startRefresh()
    fun setMonth(month: String)

    fun showList(list: ArrayList<RequirementListResponse>)
}
