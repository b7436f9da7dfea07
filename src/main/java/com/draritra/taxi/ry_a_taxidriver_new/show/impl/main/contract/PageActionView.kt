package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * < viewPager page action >
 */
interface PageActionView: DialogView {

    /**
     * These take no arguments; the implementer holds the state they act on.
     */
    fun onExpandAll()
    fun onCollapseAll()
    fun onSwitchMode()
}
