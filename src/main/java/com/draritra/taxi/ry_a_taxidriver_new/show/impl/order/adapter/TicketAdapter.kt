/*
 * Binds each TicketDetailInfo to a ry_order_item_ticket row, showing the phone tail, passenger
 * count and a check-status label.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.TicketDetailInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 车票适配器
 */
class TicketAdapter(data: ArrayList<TicketDetailInfo>) :
    RyBaseAdapter<TicketDetailInfo, BaseViewHolder>(R.layout.ry_order_item_ticket, data) {

    override fun convert(holder: BaseViewHolder, item: TicketDetailInfo) {
        holder.setText(R.id.ry_tv_content, "订单  尾号${item.lastPhoneNumber}  ${item.count}人")
        // A checkStatus of 0 shows as unchecked; every other value shows as checked.
        holder.setText(R.id.ry_tv_ticket_status, if (item.checkStatus == 0) "未验票" else "已验票")
        // The color uses the same test as the text, so only checkStatus 0 is red.
        holder.setTextColorRes(R.id.ry_tv_ticket_status, if (item.checkStatus == 0) R.color.ry_color_red else R.color.ry_color_333333_ff)
    }
}
