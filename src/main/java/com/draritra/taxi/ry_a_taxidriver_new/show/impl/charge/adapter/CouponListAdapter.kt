/*
 * Binds coupons to the coupon list rows. It splits the discount display into a value and a unit,
 * and shows the name, threshold, business range and expiry. Taps on the details text go to the
 * adapter's child click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class CouponListAdapter(data: ArrayList<CouponInfo>) :
    RyBaseAdapter<CouponInfo, BaseViewHolder>(R.layout.ry_charge_item_coupon_list, data) {

    init {
        addChildClickViewIds(R.id.ry_tv_details)
    }

    override fun convert(holder: BaseViewHolder, item: CouponInfo) {

        item.disaccountTypeDisplay?.let {
            // The last character becomes the unit, so "8.5折" shows "8.5" and "折". A null display
            // leaves both views as they were.
            val disaccountValueDisplay = it.substring(0, it.length - 1)
            holder.setText(R.id.ry_tv_discount, disaccountValueDisplay)
            val disaccountUnitDisplay = it.substring(it.length - 1)
            holder.setText(R.id.ry_tv_discount_unit, disaccountUnitDisplay)
        }
        holder.setText(R.id.ry_tv_coupon_name, item.typeName)
        holder.setText(R.id.ry_tv_threshold, item.disaccountThreholdDisplay)
        holder.setText(R.id.ry_tv_business_Range, item.businessRange)

        // Flags 0, 1 and 2 give no expiry, the end date or the value-to-date, each followed by
        // "expires"; other flags keep the view's current text.
        val date = when (item.expirationDateFlag) {
            0 -> "不限期"
            1 -> "${item.expirationDateEndDisplay} 到期"
            2 -> "${item.expirationDateValueToDate} 到期"
            else -> null
        }
        if (date != null) {
            holder.setText(R.id.ry_tv_validity, date)
        }
    }
}
