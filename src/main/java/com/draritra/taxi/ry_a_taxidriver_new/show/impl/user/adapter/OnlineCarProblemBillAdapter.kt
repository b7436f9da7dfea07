/*
 * Binds one abnormal-order row: the order number behind a fixed label, the sharing status name,
 * the creation time and the paid amount text, each read straight from the response.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarSharingProblemBillListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 代驾异常订单 适配器
 */
class OnlineCarProblemBillAdapter(data: ArrayList<OnlineCarSharingProblemBillListResponse>) :
    RyBaseAdapter<OnlineCarSharingProblemBillListResponse, BaseViewHolder>(
        R.layout.ry_user_item_online_car_problem_bill,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: OnlineCarSharingProblemBillListResponse) {
        item.apply {
            // The label is prepended here, so orderNo "123" shows as "订单号：123".
            holder.setText(R.id.ry_tv_order_no, "订单号：${orderNo}")
            holder.setText(R.id.ry_tv_status, sharingStatusName)
            holder.setText(R.id.ry_tv_time, createTime)
            // No formatting is applied here, so the field's text appears unchanged.
            holder.setText(R.id.ry_tv_amount, actualpayAmountText)
        }
    }
}
