package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import java.util.ArrayList

/**
 * No method here has a default body, so adding one breaks every implementer until it is
 * implemented.
 */
interface UserCouponView : DialogView {
    fun showCouponList(list: ArrayList<CouponInfo>)
    fun showCouponCode(code: String)
    fun clearCoupons()
    fun setCouponCount(count: Int)

    fun showCouponResult(title: String, message: String)
    fun showCouponError(message: String)
    fun hideCouponLoading()
    fun showEmptyCoupons()
    fun onCouponRefresh()
    fun showCouponDialog()
    fun showCouponEmptyView()
    fun showCouponHint()
    fun showCouponTip()
    /**
     * The status is a raw Int, and this contract gives it no fixed range or meaning.
     */
    fun showCouponStatus(status: Int)

    fun setCouponEnabled(enabled: Boolean)

    fun showCouponDetail(
        time: String,
        code: String,
        loading: Boolean,
    )
}
