package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * < viewPager toolbar action >
 */
interface ToolbarView: DialogView {

    /**
     * Navigation callbacks carry no page number; only setPage passes an explicit page.
     */
    fun onFirst()
    fun onFinish()
    fun onJump()
    fun setPage(page: Int)

    fun onTurn()
}
