/*
 * Fills each row of an expiring-coupon list: the discount text is written to its view, its final
 * character is redrawn at a fixed smaller size, and the row's end-time description is set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetNotificationCouponByPhoneResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * Description: 过期优惠券弹窗
 */
object ChargeExpiryCouponDialog {

    class ExpiryCouponAdapter protected constructor() : RyBaseAdapter<GetNotificationCouponByPhoneResponse, BaseViewHolder>(
        0,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: GetNotificationCouponByPhoneResponse) {
            val tvDiscount = holder.getView<TextView>(R.id.ry_tv_discount)
            tvDiscount.text = item.Disaccount
            // The span is built from the text the view now holds, so it wraps exactly the discount
            // string. For example, a two-character value keeps its first character at the layout's
            // size and draws the second at 14dp. A one-character or empty value is left unstyled
            // and keeps the plain text.
            val discount = SpannableString(tvDiscount.text)
            if(discount.length > 1){
                discount.setSpan(
                    AbsoluteSizeSpan(14, true),
                    discount.length - 1, discount.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                tvDiscount.text = discount
            }
            holder.setText(R.id.ry_tv_des, item.EndTimeDesc)
        }
    }

}
