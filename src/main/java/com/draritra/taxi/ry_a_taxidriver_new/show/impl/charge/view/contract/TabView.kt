package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface TabView : DialogView {
    fun sortBy(index: Int)
    fun editCouponCount(index: Int)
    fun confirmSelection()
    /**
     * sortBy and showCouponDescription share an Int signature, and neither checks range.
     */
    fun showCouponDescription(index: Int)
}
