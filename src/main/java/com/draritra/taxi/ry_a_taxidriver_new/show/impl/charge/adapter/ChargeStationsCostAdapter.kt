/*
 * Binds a charging station's billing rules as time slot rows and highlights the slot that matches
 * the current time. For each rule, isCurrentTime sets the background, the current-time tag, fonts,
 * text sizes and colours. The row also shows the discounted total, electricity and service prices.
 * A reduction label appears only when the service price is above its discounted price.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.BillingRules
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChargeStationsCostAdapter protected constructor() :
    RyBaseAdapter<BillingRules, BaseViewHolder>(
        0, null
    ) {
    /**
     * Each style is set in both branches, so a recycled row never keeps the highlight of the slot
     * it showed before.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BillingRules) {
        holder.setBackgroundResource(
            R.id.ry_rl_base,
            if (item.isCurrentTime) R.drawable.ry_charge_cost_current_time_bg
            else R.drawable.ry_charge_cost_top_bg
        )
        // The current-time tag is visible only on the current slot.
        holder.setGone(R.id.ry_tv_current_time, !item.isCurrentTime)
        holder.getView<TextView>(R.id.ry_tv_time).apply {
            text = "${item.startTime}-${item.endTime}"
            typeface = if (item.isCurrentTime) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        holder.getView<TextView>(R.id.ry_tv_cost).apply {
            text = item.discountTotalPrice
            // The current slot's cost uses 22dip text, and other slots use 14dip.
            if (item.isCurrentTime) setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
            else setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            typeface = if (item.isCurrentTime) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            setTextColor(
                if (item.isCurrentTime) this@ChargeStationsCostAdapter.context.resources.getColor(R.color.ry_color_F84C0B_ff)
                else this@ChargeStationsCostAdapter.context.resources.getColor(R.color.ry_color_333333_ff)
            )
        }
        holder.getView<TextView>(R.id.ry_tv_electricity_price).apply {
            text = item.discountElecPrice
            setTextColor(
                if (item.isCurrentTime) this@ChargeStationsCostAdapter.context.resources.getColor(R.color.ry_color_F84C0B_ff)
                else this@ChargeStationsCostAdapter.context.resources.getColor(R.color.ry_color_333333_ff)
            )
        }
        holder.getView<TextView>(R.id.ry_tv_service_price).apply {
            text = item.discountServicePrice
            setTextColor(
                if (item.isCurrentTime) this@ChargeStationsCostAdapter.context.resources.getColor(R.color.ry_color_F84C0B_ff)
                else this@ChargeStationsCostAdapter.context.resources.getColor(R.color.ry_color_333333_ff)
            )
        }
        //优惠的金额=原"service_price" - "discount_service_price" service_price-discount_service_price ，优惠了才会使用
        val savings = DensityUtils.subtract(item.servicePrice.toDouble(),item.discountServicePrice.toDouble())
        holder.setGone(R.id.ry_tv_reduced_price, savings <= 0)
        // The text is set even when the label is hidden, using the Double's default string form
        // after "reduced".
        holder.setText(R.id.ry_tv_reduced_price, "已减" + savings)


    }
}
