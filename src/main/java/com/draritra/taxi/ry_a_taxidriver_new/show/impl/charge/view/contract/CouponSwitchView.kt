package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

interface CouponSwitchView : LoadingPageView {
    fun setSafeChargeVisible(visible: Boolean)
    /**
     * progress is a raw Int, and this contract defines no range.
     */
    fun showChargeProgress(progress: Int)
}
