package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface RetryView : DialogView {
    /**
     * position is an unchecked Int, so an index outside the list is not rejected here.
     */
    fun openTestingItem(position: Int)
    fun goHome()
}
