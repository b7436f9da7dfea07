/*
 * Fills one row of the income flow list from an order income record, showing the use time, the
 * order type text, the pickup address, the first drop-off address and the amount paid.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OrderIncomeDetailInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

class FlowDetailsAdapter(data: ArrayList<OrderIncomeDetailInfo>) :
    RyBaseAdapter<OrderIncomeDetailInfo, BaseViewHolder>(R.layout.ry_main_item_flow_details, data) {
    override fun convert(holder: BaseViewHolder, item: OrderIncomeDetailInfo) {
        holder.setText(R.id.ry_tv_time, item.useTime)
        holder.setText(R.id.ry_tv_order_type, item.getOrderTypeStr())
        holder.setText(R.id.ry_tv_start_address, item.onAddress)
        // Only the first drop-off address is shown. A null or empty list leaves the end-address
        // text empty.
        holder.setText(R.id.ry_tv_end_address, "")
        item.offAddressList?.let {
            if (it.isNotEmpty()) holder.setText(R.id.ry_tv_end_address, it[0].address)
        }
        holder.setText(R.id.ry_tv_total_amount, item.actualPayAmount)
    }
}
