/*
 * Binds billing rules to the newer station cost rows. Each row shows the time slot, a charge mode
 * badge and the discounted prices. Known equipment models get an image badge and a matching
 * background, and any other model is shown as plain text with no background. The service price
 * reduction is computed and shown the same way as in ChargeStationsCostAdapter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.BillingRules
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChargeStationsCostNewAdapter(data: ArrayList<BillingRules>) :
    RyBaseAdapter<BillingRules, BaseViewHolder>(
        R.layout.ry_charge_item_charge_stations_cost_new,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: BillingRules) {
        // isShowTime hides the slot text, and the current slot's text gets a "current period:"
        // prefix.
        holder.setGone(R.id.ry_tv_time, !item.isShowTime)
        holder.setText(
            R.id.ry_tv_time,
            "${if (item.isCurrentTime) "当前时段：" else ""}${item.startTime}-${item.endTime}"
        )
        // Resets the row to the image badge first, so a recycled row that last showed a text model
        // is restored before the branch below runs.
        holder.setGone(R.id.ry_iv_charge_mode, false)
        holder.setGone(R.id.ry_tv_charge_mode, true)
        // Fast, ultra-fast and slow charge each map to their own image and background.
        when (item.equipmentModel) {
            "快充" -> {
                holder.setImageResource(R.id.ry_iv_charge_mode, R.drawable.ry_charge_ic_fast_text)
                holder.setBackgroundResource(
                    R.id.ry_ll_bg,
                    R.drawable.ry_charge_cost_fast_bg
                )
            }

            "超充" -> {
                holder.setImageResource(
                    R.id.ry_iv_charge_mode,
                    R.drawable.ry_charge_ic_ultrafast_text
                )
                holder.setBackgroundResource(
                    R.id.ry_ll_bg,
                    R.drawable.ry_charge_cost_ultrafast_bg
                )
            }

            "慢充" -> {
                holder.setImageResource(R.id.ry_iv_charge_mode, R.drawable.ry_charge_ic_slow_text)
                holder.setBackgroundResource(
                    R.id.ry_ll_bg,
                    R.drawable.ry_charge_cost_slow_bg
                )
            }

            else -> {
                holder.setGone(R.id.ry_iv_charge_mode, true)
                holder.setGone(R.id.ry_tv_charge_mode, false)
                holder.setText(R.id.ry_tv_charge_mode, item.equipmentModel)
                // Background resource 0 clears any background left over from an earlier bind.
                holder.setBackgroundResource(R.id.ry_ll_bg, 0)
            }
        }

        holder.setText(R.id.ry_tv_cost, item.discountTotalPrice)
        holder.setText(R.id.ry_tv_electricity_price, item.discountElecPrice)
        holder.setText(R.id.ry_tv_service_price, item.discountServicePrice)
        val savings = DensityUtils.subtract(
            item.servicePrice.toDouble(),
            item.discountServicePrice.toDouble()
        )
        // The label shows only when the discounted service price is below the original, and both
        // strings must parse as doubles.
        holder.setGone(R.id.ry_tv_reduced_price, savings <= 0)
        holder.setText(R.id.ry_tv_reduced_price, "已减" + savings)
    }
}
