/*
 * Builds on LoadingPageView rather than PermissionView; the income list, the detail summary,
 * time-type options and time text arrive by separate calls, while clearing, refreshing and the
 * no-more state take no arguments.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AccountIncomeDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.IncomeDetailList
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import java.util.ArrayList

interface IncomeDetailView : LoadingPageView {
    fun showTimeTypePicker(list: ArrayList<String>)
    fun showIncomeList(list: ArrayList<IncomeDetailList>)
    fun showIncomeDetail(detail: AccountIncomeDetailResponse)
    fun showNoMore()
    fun clearIncome()
    fun showTimeType(timeType: String)
    fun startRefresh()
    fun showTime(time: String)
}
