/*
 * Binds one power recharge order into the history row layout, for the list that
 * ChangingElectricityHistoryView fills. Text fields are copied as they are and money fields get a
 * ￥ prefix. Optional rows are hidden based on the deduction values and on PaidStatus.
 */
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
        holder.setText(R.id.ry_tv_order_no, item.OrderNo)
        holder.setText(R.id.ry_tv_belonging_phone, item.Phone)
        holder.setText(R.id.ry_tv_payment_phone, item.PayUserId)
        holder.setText(R.id.ry_tv_transaction_time, item.OrderTime)
        holder.setText(R.id.ry_tv_order_status, item.OrderStatusText)
        holder.setText(R.id.ry_tv_payment_status, item.PaidStatusText)

        // Each money value is ￥ joined to the value's own string form, so a Double deduction of
        // 5.0 shows as "￥5.0".
        holder.setText(R.id.ry_tv_order_amount, "￥${item.Amount}")
        // A deduction row is hidden only when its value is exactly 0.0, so 0.01 still shows as
        // "￥0.01". The row's text is set either way.
        holder.setGone(R.id.ry_ll_coupon_deduction, item.DiscountOfCoupon == 0.0)
        holder.setGone(R.id.ry_ll_substitute_fund_deduction, item.DiscountOfSubstitute == 0.0)
        holder.setText(R.id.ry_tv_coupon_deduction, "￥${item.DiscountOfCoupon}")
        holder.setText(R.id.ry_tv_substitute_fund_deduction, "￥${item.DiscountOfSubstitute}")
        holder.setText(R.id.ry_tv_actual_amount, "￥${item.ActualAmount}")
        holder.setText(R.id.ry_tv_refund_amount, "￥${item.RefundAmount}")
        holder.setText(R.id.ry_tv_actual_refund_amount, "￥${item.ActualRefundAmount}")

        // The actual amount row hides only at PaidStatus 0, and both refund rows show only at
        // PaidStatus 2 or 3. At PaidStatus 1 the actual amount shows and the refund rows hide.
        holder.setGone(R.id.ry_ll_actual_amount, item.PaidStatus == 0)
        holder.setGone(R.id.ry_ll_refund_amount, item.PaidStatus != 2 && item.PaidStatus != 3)
        holder.setGone(R.id.ry_ll_actual_refund_amount, item.PaidStatus != 2 && item.PaidStatus != 3)
    }
}
