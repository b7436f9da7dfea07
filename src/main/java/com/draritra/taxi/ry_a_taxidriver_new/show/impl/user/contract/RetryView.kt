package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface RetryView : DialogView {
    /**
     * count is an unchecked Int, so zero or negative values are not rejected here.
     */
    fun showRetryCount(count: Int)
    fun showRetryButton()
}
