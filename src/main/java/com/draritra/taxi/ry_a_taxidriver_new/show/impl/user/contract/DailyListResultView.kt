/*
 * Declares one callback through which a presenter hands a DailyList result to the screen for
 * display.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.DailyList
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface DailyListResultView : PermissionView{
    fun showDailyList(dailyList: DailyList)
}
