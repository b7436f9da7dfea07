/*
 * Renders charge orders as list rows built from ry_charge_item_order_list, filling text views from
 * each GetChargeOrdersResponse. The init block registers the evaluate and share-bills buttons for
 * child clicks, so taps on them reach the adapter's child-click listener. convert sets each
 * button's label and visibility from the order's status fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrdersResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class OrderListAdapter(data: ArrayList<GetChargeOrdersResponse>) :
    RyBaseAdapter<GetChargeOrdersResponse, BaseViewHolder>(R.layout.ry_charge_item_order_list, data) {

    init {
        //给其中的View设置点击事件。
        addChildClickViewIds(R.id.ry_btn_evaluate,R.id.ry_btn_share_bills)
    }

    override fun convert(holder: BaseViewHolder, item: GetChargeOrdersResponse) {
        holder.setText(R.id.ry_tv_station_name,item.StationName)
        holder.setText(R.id.ry_tv_order_no,item.SysOrderNo)
        holder.setText(R.id.ry_tv_order_time,item.CreateTime)
        holder.setText(R.id.ry_tv_order_status,item.OrderStatusStr)
        holder.setText(R.id.ry_tv_payment_status,item.PayStatusStr)
        holder.setText(R.id.ry_tv_plate_no,item.PlateNo)
        // EvaluateFlag 1 shows the view-evaluation label, and any other value shows the evaluate
        // label.
        holder.setText(
            R.id.ry_btn_evaluate,
            if(item.EvaluateFlag == 1) context.getString(R.string.ry_charge_btn_view_evaluate)
            else context.getString(R.string.ry_charge_btn_evaluate)
        )


        holder.setGone(R.id.ry_btn_evaluate, item.OrderStatus != 3)
        // Share-bills shows only when IsOrderByWhiteList is 1, OrderStatus is 3 and PayStatus is
        // 1. For example, a completed whitelisted order with PayStatus 0 hides it.
        holder.setGone(R.id.ry_btn_share_bills, !(item.IsOrderByWhiteList == 1 && item.OrderStatus == 3 && item.PayStatus == 1))

    }
}
