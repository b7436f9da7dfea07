/*
 * Binds each daily task record to one row of the daily task list, filling its index, order number,
 * amount and time, and choosing whether the adjustment tag and the divider are visible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskDetailListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

class DailyTaskAdapter(data: ArrayList<RentTaskDetailListResponse>) :
    RyBaseAdapter<RentTaskDetailListResponse, BaseViewHolder>(R.layout.ry_main_item_daily_task, data) {

    override fun convert(holder: BaseViewHolder, item: RentTaskDetailListResponse) {
        holder.setText(R.id.ry_tv_number, item.orderIndex.toString())
        holder.setText(R.id.ry_tv_order_no, item.tripOrderNo)
        holder.setText(R.id.ry_tv_amount, "￥" + item.occurAmount)
        // Keeps only the hour and minute part. For example, "day 08:30:15" becomes "08:30". If the
        // text has no space or no colon, that step leaves the text unchanged.
        holder.setText(R.id.ry_tv_time, item.occurTime.substringAfter(" ").substringBeforeLast(":"))
        holder.setGone(R.id.ry_tv_adjust, !item.reconciliationOrder)
        // Hides the divider under the row whose position equals the last count index, so no line
        // is drawn below the final row.
        holder.setGone(R.id.ry_view_line, holder.adapterPosition == itemCount - 1)
    }
}
