package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface TipView : PageView {
    fun showEmptyTip()
    fun hideEmptyTip()
    fun showRetry()
    fun hideRetry()
    fun showNetworkError()
    /**
     * Named onTipRetry, so it does not clash with onRetry from other views.
     */
    fun onTipRetry()
    fun showTimeout()
    fun hideTimeout()
    fun showBusy()
    fun hideBusy()
}
