/*
 * Renders one coupon row in a selection list: it splits the discount text into amount and unit,
 * adds a stacking note to the scope, picks expiry text by flag, and shows a check mark and mask
 * from selection state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class SelectCouponListAdapter(data: ArrayList<CouponInfo>) : RyBaseAdapter<CouponInfo, BaseViewHolder>(R.layout.ry_charge_item_select_coupon_list, data) {
    init {
        // Registers the details view so the adapter's child-click listener receives its taps.
        addChildClickViewIds(R.id.ry_tv_details)
    }

    override fun convert(holder: BaseViewHolder, item: CouponInfo) {
        item.disaccountTypeDisplay?.let { discount ->
            val numberText = discount.substring(0, discount.length - 1)
            holder.setText(R.id.ry_tv_discount, numberText)

            val unitText = discount.substring(discount.length - 1)
            holder.setText(R.id.ry_tv_discount_unit, unitText)
        }

        holder.setText(R.id.ry_tv_coupon_name, item.typeName)
        holder.setText(R.id.ry_tv_threshold, item.disaccountThreholdDisplay)

        // An overlayFlag of 0 means not stackable, and any other value means stackable.
        val overlayFlagStr = if (item.overlayFlag == 0) "不可叠加其他优惠券使用" else "可叠加其他优惠券使用"
        holder.setText(R.id.ry_tv_business_Range, item.businessRange + " | " + overlayFlagStr)

        when (item.expirationDateFlag) {
            0 -> holder.setText(R.id.ry_tv_validity, "不限期")
            1 -> holder.setText(R.id.ry_tv_validity, item.expirationDateEndDisplay + " 到期")
            2 -> holder.setText(R.id.ry_tv_validity, item.expirationDateValueToDate + " 到期")
        }

        holder.setVisible(R.id.ry_iv_selected, item.isSelected)
        // The mask is hidden only when the coupon is both enabled and selectable.
        holder.setGone(R.id.ry_view_mask, item.isEnable && item.isCanSelected)
    }
}
