/*
 * Binds each order waypoint to a ry_order_item_waypoint row, labels it with its sort number, and
 * strikes through the name once pass is 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 途经点适配器
 */
class WaypointAdapter(data: ArrayList<OrderInfoResponse.OrderWayPointList>) : RyBaseAdapter<OrderInfoResponse.OrderWayPointList, BaseViewHolder>(R.layout.ry_order_item_waypoint, data) {

    override fun convert(holder: BaseViewHolder, item: OrderInfoResponse.OrderWayPointList) {
        holder.setText(R.id.ry_tv_waypoint_number, "途经点" + item.sort)
        holder.setText(R.id.ry_tv_waypoint_name, item.name)
        val waypointName: TextView = holder.getView(R.id.ry_tv_waypoint_name)
        // 已经过的途经点加删除线
        if (item.pass == 1) {
            // OR sets only the strike-through bit and keeps the other paint flags.
            waypointName.paintFlags = waypointName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Rows are recycled, so the bit must be cleared here too. Otherwise a reused view
            // would keep the strike-through from an earlier passed waypoint.
            waypointName.paintFlags = waypointName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
