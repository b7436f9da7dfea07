package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPageOfPowerRechargeOrderResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChangingElectricityHistoryAdapter(data: ArrayList<GetPageOfPowerRechargeOrderResponse>) :
    RyBaseAdapter<GetPageOfPowerRechargeOrderResponse, BaseViewHolder>(
        R.layout.ry_user_item_changing_electricity_history,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: GetPageOfPowerRechargeOrderResponse) {
        holder.setText(R.id.ry_tv_order_no, item.orderNo)
        holder.setText(R.id.ry_tv_belonging_phone, item.phone)
        holder.setText(R.id.ry_tv_payment_phone, item.payUserId)
        holder.setText(R.id.ry_tv_transaction_time, item.orderTime)
        holder.setText(R.id.ry_tv_order_status, item.orderStatusText)
        holder.setText(R.id.ry_tv_payment_status, item.paidStatusText)

        // Amounts print through plain string templates, so a Double 3.0 shows as "￥3.0".
        holder.setText(R.id.ry_tv_order_amount, "￥${item.amount}")
        // Rows hide only on an exact 0.0. A value such as 0.01 still shows its row.
        holder.setGone(R.id.ry_ll_coupon_deduction, item.discountOfCoupon == 0.0)
        holder.setGone(R.id.ry_ll_substitute_fund_deduction, item.discountOfSubstitute == 0.0)
        // Text is set even when the row is hidden, so a recycled holder never keeps the previous
        // item's value.
        holder.setText(R.id.ry_tv_coupon_deduction, "￥${item.discountOfCoupon}")
        holder.setText(R.id.ry_tv_substitute_fund_deduction, "￥${item.discountOfSubstitute}")
        holder.setText(R.id.ry_tv_actual_amount, "￥${item.actualAmount}")
        holder.setText(R.id.ry_tv_refund_amount, "￥${item.refundAmount}")
        holder.setText(R.id.ry_tv_actual_refund_amount, "￥${item.actualRefundAmount}")

        // paidStatus 0 hides the actual amount. Refund rows show only for status 2 or 3, so status
        // 1 shows the actual amount and no refund rows.
        holder.setGone(R.id.ry_ll_actual_amount, item.paidStatus == 0)
        holder.setGone(R.id.ry_ll_refund_amount, item.paidStatus != 2 && item.paidStatus != 3)
        holder.setGone(R.id.ry_ll_actual_refund_amount, item.paidStatus != 2 && item.paidStatus != 3)
    }
}
