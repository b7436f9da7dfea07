/*
 * Binds each coupon deduction record to one row of the order discount list. The row shows the
 * record's DisplayName and its DisaccountAmount with a minus sign and yuan symbol in front.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetListOfWechatCouponDeductRecordModelResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChargeOrderDiscountAdapter(data: ArrayList<GetListOfWechatCouponDeductRecordModelResponse>) :
    RyBaseAdapter<GetListOfWechatCouponDeductRecordModelResponse, BaseViewHolder>(
        R.layout.ry_charge_item_charge_order_discount,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: GetListOfWechatCouponDeductRecordModelResponse) {
        holder.setText(R.id.ry_tv_discount_name, item.DisplayName)
        // The amount is joined as it is, so a value of 5 reads "-￥5"; this line does no formatting
        // or rounding.
        holder.setText(R.id.ry_tv_discount_amount, "-￥" + item.DisaccountAmount)
    }
}
