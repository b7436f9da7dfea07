/*
 * Contract through which the home presenter passes its menu item list to the screen for display.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo

interface HomeView : LoadingPageView {
    fun showMenuItems(list: ArrayList<MenuItemInfo>)
}
