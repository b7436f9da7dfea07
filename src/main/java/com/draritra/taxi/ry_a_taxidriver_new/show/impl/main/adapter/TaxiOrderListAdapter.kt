/*
 * Renders the order list with two row layouts keyed by item type 0 and 1. Each row gets a tag
 * color, bold enlarged distance figures, pickup and destination addresses, a relative use time, a
 * status and a fixed-price label. Which distance and address views are visible depends on
 * ruleMode, runType, order status and the VIP tag of the current driver.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.common.util.format.DistanceFormatter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

class TaxiOrderListAdapter(data: ArrayList<CommitListResponse>) :
    BaseMultiItemQuickAdapter<CommitListResponse, BaseViewHolder>(data) {

    init {
        // BaseMultiItemQuickAdapter picks the layout from each item's type, so these two values
        // must match what the response objects report.
        addItemType(0, R.layout.ry_main_item_taxi_order_personal)
        addItemType(1, R.layout.ry_main_item_taxi_order_official)
    }

    override fun convert(holder: BaseViewHolder, item: CommitListResponse) {
        holder.setText(R.id.ry_tv_order_type, item.tagString)
        val linearLayout = holder.getView<LinearLayout>(R.id.ry_ll_top)
        //设置背景颜色
        try {
            // If the background is not a GradientDrawable, or tagColor cannot be parsed, the
            // exception is swallowed and the background keeps its color.
            val gradientDrawable: GradientDrawable = linearLayout.getBackground() as GradientDrawable
            gradientDrawable.setColor(Color.parseColor(item.tagColor))
        } catch (ignored:Exception){}
        // The same two span instances are applied to both the pickup and the total distance
        // strings. The size is 20 in dip units.
        val absoluteSizeSpan = AbsoluteSizeSpan(20, true)
        val styleSpan = StyleSpan(Typeface.BOLD)
        // Pickup distance is shown only when it is positive. Otherwise the text is cleared.
        if (item.estimatedStartAddressMileage > 0) {
            val span =
                SpannableString("距您" + DistanceFormatter.formatDistance(item.estimatedStartAddressMileage))
            // The number is emphasized, not the unit. For example, "距您1.5公里" has length 7, so end
            // is 5 and indices 2 to 5 cover "1.5". Otherwise only the last character is treated as
            // the unit.
            val end: Int =
                (if (span.contains("公里")) span.length - 2 else span.length - 1)
            span.setSpan(absoluteSizeSpan, 2, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            span.setSpan(styleSpan, 2, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            holder.setText(R.id.ry_tv_start_address_distance, span)
        } else {
            holder.setText(R.id.ry_tv_start_address_distance, "")
        }
        val span = SpannableString("全程约" + DistanceFormatter.formatDistance(item.estimatedMileage))
        val end: Int =
            (if (span.contains("公里")) span.length - 2 else span.length - 1)
        // The spans start at 3 to skip the three-character prefix.
        span.setSpan(absoluteSizeSpan, 3, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        span.setSpan(styleSpan, 3, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        holder.setText(R.id.ry_tv_total_distance, span)
        // This placeholder stays unless an address with driverGoType 1 replaces it. Among several
        // addresses of the same type, the last one wins.
        holder.setText(R.id.ry_tv_end_address, "(未填写目的地)")
        val lstAddress: List<CommitListResponse.AddressList> = item.addressList
        if (!NullPointUtils.isEmpty(lstAddress)) {
            for (info in lstAddress) {
                if (info.driverGoType == 0) {
                    holder.setText(R.id.ry_tv_start_address, info.address)
                } else if (info.driverGoType == 1) {
                    holder.setText(R.id.ry_tv_end_address, info.address)
                }
            }
        }

        // The use time is shown only when runType is "0", but the text is set in every case.
        holder.setGone(R.id.ry_tv_order_time, item.runType != "0")
        holder.setText(R.id.ry_tv_order_time, DateUtils.formatRelativeDay(item.useTime) + " 用车")

        holder.setText(R.id.ry_tv_order_status, item.orderStatusStr)
        // driverInfo can be null. In that case only ruleMode decides the branch.
        val user = AppRegistry.getConfig().driverInfo
        // Under fixed-price mode or a VIP tag, the destination always shows, and the total
        // distance is hidden only when there are fewer than two addresses.
        if (item.ruleMode == 2 || (user != null && user.vipTag == 1)) {
            holder.setGone(R.id.ry_tv_total_distance, item.addressList.size <= 1)
            holder.setGone(R.id.ry_tv_end_address, false)
        } else {
            holder.setGone(
                R.id.ry_tv_total_distance,
                item.runType == "1" || item.addressList.size <= 1
            )
            // In other modes, a runType "1" order hides its destination while orderStatus is below
            // 5.
            holder.setGone(R.id.ry_tv_end_address, item.runType == "1" && item.orderStatus < 5)
        }

        // The fixed-price label shows only when ruleMode is 2, though its color and text are
        // always set.
        holder.setGone(R.id.ry_tv_one_price, item.ruleMode != 2)
        // As with the background, a tagColor that cannot be parsed leaves the text color unchanged.
        try {
            holder.setTextColor(R.id.ry_tv_one_price, Color.parseColor(item.tagColor))
        } catch (ignored:Exception){}
        holder.setText(R.id.ry_tv_one_price, "一口价：" + item.appAmount + "元")
    }
}
