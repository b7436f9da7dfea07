/*
 * Declares a PermissionView contract whose one method receives an OnlineCarDailyList object as a
 * whole, not an ArrayList.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarDailyList
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface DailyListView : PermissionView {
    fun showDailyList(list: OnlineCarDailyList)
}
