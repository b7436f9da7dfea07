package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface TabView : DialogView {
    fun showTabIndex(index: Int)
    fun showPageCount(count: Int)
    fun clearTabs()
    /**
     * showTabIndex and selectTab share an Int signature, and neither checks range.
     */
    fun selectTab(index: Int)
}
