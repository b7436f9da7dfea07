/*
 * Lists checkable cancel reasons within one group. A full bind picks the checked or unchecked icon
 * from isCheck and hides the divider on the last row. A "click" payload sets isCheck to true and
 * swaps the icon without a full rebind; an "upData" payload sets it to false.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.CheckableOptionItem
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class OrderCancelReasonChildrenAdapter(data: ArrayList<CheckableOptionItem>): RyBaseAdapter<CheckableOptionItem, BaseViewHolder>(R.layout.ry_order_item_cancel_list_childer, data) {

    override fun convert(holder: BaseViewHolder, item: CheckableOptionItem) {
        holder.setText(R.id.ry_tv_dialog_order_cancel_title_child, item.title)

        if (item.isCheck){
            holder.setImageResource(R.id.ry_iv_dialog_order_cancel_child, R.drawable.ry_taxi_ic_order_cancel_check)
        }else{
            holder.setImageResource(R.id.ry_iv_dialog_order_cancel_child, R.drawable.ry_taxi_ic_order_cancel_check_no)
        }

        // With 3 items, only the row at layout position 2 hides its divider.
        holder.setGone(R.id.ry_v_line, holder.layoutPosition == data.size -1)

    }

    override fun convert(holder: BaseViewHolder, item: CheckableOptionItem, payloads: List<Any>) {
         if (payloads.isEmpty()){
             super.convert(holder, item, payloads)
         }else{
             for (any in payloads){
                 // Non-String payloads and unknown strings are skipped. When a list holds both
                 // "click" and "upData", the last one decides the final state.
                 if (any !is String) continue
                 when (any){
                     "click" ->{
                         item.isCheck = true
                         holder.setImageResource(R.id.ry_iv_dialog_order_cancel_child, R.drawable.ry_taxi_ic_order_cancel_check)
                     }

                     "upData" ->{
                         item.isCheck = false
                         holder.setImageResource(R.id.ry_iv_dialog_order_cancel_child, R.drawable.ry_taxi_ic_order_cancel_check_no)
                     }
                 }
             }
         }
    }
}
