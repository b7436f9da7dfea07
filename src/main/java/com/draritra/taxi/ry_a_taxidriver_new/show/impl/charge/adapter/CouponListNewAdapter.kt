/*
 * Binds coupons to the newer list layout with the same fields as CouponListAdapter except business
 * range, writing them to differently named views. Only the details text is registered for child
 * clicks.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class CouponListNewAdapter(data: ArrayList<CouponInfo>) :
    RyBaseAdapter<CouponInfo, BaseViewHolder>(R.layout.ry_charge_item_coupon_list_new, data) {

    init {
        addChildClickViewIds(R.id.ry_tv_details)
    }

    override fun convert(holder: BaseViewHolder, item: CouponInfo) {
        holder.setText(R.id.ry_tv_coupon_name, item.typeName)
        item.disaccountTypeDisplay?.let {
            // Splits off the last character as the unit, so "20元" gives "20" and "元"; a null
            // display skips both views.
            val disaccountValueDisplay = it.substring(0, it.length - 1)
            holder.setText(R.id.ry_tv_coupon_amount, disaccountValueDisplay)
            val disaccountUnitDisplay = it.substring(it.length - 1)
            holder.setText(R.id.ry_tv_coupon_unit, disaccountUnitDisplay)
        }
        holder.setText(R.id.ry_tv_threshold, item.disaccountThreholdDisplay)

        // Flag 0 means no expiry and 1 or 2 pick a date display; any other flag leaves the
        // effective date view untouched.
        val date = when (item.expirationDateFlag) {
            0 -> "不限期"
            1 -> "${item.expirationDateEndDisplay} 到期"
            2 -> "${item.expirationDateValueToDate} 到期"
            else -> null
        }
        if (date != null) {
            holder.setText(R.id.ry_tv_coupon_effective_date, date)
        }
    }
}
