/*
 * Declares a PermissionView contract for a list of activity-setting pages, with calls to clear it,
 * to signal that no more items exist, and to show a page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetPageOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface ActivityPageView : PermissionView {
    fun clearActivities()
    fun showNoMore()
    /**
     * list is a non-null ArrayList of non-null page responses.
     */
    fun showActivityPage(list: ArrayList<GetPageOfActivitySettingResponse>)
}
