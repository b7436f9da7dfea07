/*
 * Fills the charging-record list. Each row gets formatted energy, cost and mileage plus provider,
 * station and time. Two conditions, whether the record has an order number and whether mileage is
 * still zero or less, decide the highlight, which action button is shown and whether the platform
 * tag appears.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import android.content.Context

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SelectBillListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

/**
 * 充电记录列表
 */
class ChargeLogAdapter(data: ArrayList<SelectBillListResponse>) : RyBaseAdapter<SelectBillListResponse, BaseViewHolder>(R.layout.ry_charge_item_charge_log, data) {
    init {
        // Taps on the modify and fill-in buttons are reported through the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.ry_btn_modify, R.id.ry_btn_fill_in)
    }

    override fun convert(holder: BaseViewHolder, item: SelectBillListResponse) {
        val context: Context = this.context
        // The numbers are inserted into string resources, so units and wording come from those
        // resources.
        holder.setText(R.id.ry_tv_electricity, context.getString(R.string.ry_charge_tv_electricity, item.totalPower))
        holder.setText(R.id.ry_tv_cost, context.getString(R.string.ry_charge_tv_cost, item.totalPaid))
        holder.setText(R.id.ry_tv_mileage, context.getString(R.string.ry_charge_tv_mileage, item.mileageNum))
        holder.setText(R.id.ry_tv_service_provider_name, item.serviceProvider)
        holder.setText(R.id.ry_tv_charge_station_name, item.stationName)
        holder.setText(R.id.ry_tv_charge_time, item.orderCreateTime)

        val orderNo: String? = item.orderNo
        // A row is highlighted only when it has an order number and no mileage yet, which is the
        // same case that shows the fill-in button.
        holder.setBackgroundResource(
            R.id.ry_ll_base, if (!orderNo.isNullOrEmpty() && item.mileageNum <= 0) R.drawable.ry_charge_green_bg_5 else R.drawable.ry_charge_white_bg_5
        )

        // The divider is hidden when either the provider name or the station name is empty.
        holder.setGone(
            R.id.ry_view_line,
            item.serviceProvider.length == 0 || item.stationName.length == 0
        )
        // The modify and fill-in conditions are exact opposites, so exactly one of the two buttons
        // shows. With order "X" and mileage 0, fill-in shows; with no order number, or with
        // mileage above 0, modify shows.
        holder.setGone(
            R.id.ry_btn_modify, (!orderNo.isNullOrEmpty()) && (item.mileageNum <= 0)
        )
        holder.setGone(
            R.id.ry_btn_fill_in, orderNo.isNullOrEmpty() || (item.mileageNum > 0)
        )
        // The platform tag shows only for records that have an order number.
        holder.setGone(R.id.ry_tv_platform, orderNo.isNullOrEmpty())
    }
}
