/*
 * Shows one row per pricing period: the time range, unit price, energy used and the price before
 * discount.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChargeDetails
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

/**
 * 类描述：费用详情适配器
 */
class ChargeCostDetailsAdapter(data: ArrayList<ChargeDetails>) : RyBaseAdapter<ChargeDetails, BaseViewHolder>(R.layout.ry_charge_item_cost_details, data) {
    override fun convert(holder: BaseViewHolder, item: ChargeDetails) {
        holder.setText(R.id.ry_tv_time, item.timeRange)
        // The unit price is built from sumPrice, so "1.2" is shown as "￥1.2/度".
        holder.setText(R.id.ry_tv_unit_price, "￥" + item.sumPrice + "/度")
        holder.setText(R.id.ry_tv_power, item.detailPower + "度")
        // The row total uses the amount before discount, not a discounted price.
        holder.setText(R.id.ry_tv_price, "￥" + item.totalWithoutDiscount)
    }
}
