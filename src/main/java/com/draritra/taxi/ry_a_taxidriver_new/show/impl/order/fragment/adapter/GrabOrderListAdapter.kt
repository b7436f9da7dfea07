/*
 * Renders each row of a grab-order list from a DoListResponse, using one of two layouts for item
 * type 0 or 1, and fills in the tag, distances, price, addresses, time and buttons. The
 * constructor's mode sets which controls show. Mode 2 hides the pickup distance and the grab
 * button and shows the timeout text. Modes 0 and 1 hide the timeout text. Taps on the grab button
 * are reported as child clicks, so the host gets them through its item-child-click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.adapter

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
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.common.util.format.DistanceFormatter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class GrabOrderListAdapter(data: ArrayList<DoListResponse>, private val mode: Int) :
    BaseMultiItemQuickAdapter<DoListResponse, BaseViewHolder>(data) {
    init {
        addChildClickViewIds(R.id.ry_btn_grab_order)
        addItemType(0, R.layout.ry_order_item_taxi_order_personal)
        addItemType(1, R.layout.ry_order_item_taxi_order_official)
    }

    /**
     * Rows are reused, so every view whose content depends on the item is set again here; skipping
     * a reset would leave text or visibility from an earlier order.
     */
    override fun convert(holder: BaseViewHolder, item: DoListResponse) {
        holder.setText(R.id.ry_tv_order_type, item.tagString)
        val ryLlTop = holder.getView<LinearLayout>(R.id.ry_ll_top)
        // The cast fails if the background is not a GradientDrawable, and parseColor throws on a
        // malformed tagColor; both are swallowed, which leaves the previous background colour.
        try {
            val gradientDrawable = ryLlTop.background as GradientDrawable
            gradientDrawable.setColor(Color.parseColor(item.tagColor))
        } catch (e: Exception) {
        }
        holder.setGone(R.id.ry_tv_start_address_distance, mode == 2)
        // Cleared first so a reused row keeps no old distance when this item's pickup mileage is
        // zero or negative.
        holder.setText(R.id.ry_tv_start_address_distance, "")
        if (item.estimatedStartAddressMileage > 0) {
            val spannableString = SpannableString(
                "距您" + DistanceFormatter.formatDistanceCoarse(
                    item.estimatedStartAddressMileage
                )
            )
            // The bold, enlarged span skips the two-character prefix and the unit suffix. If the
            // formatter yields "3.2公里", the text "距您3.2公里" has length 7 and the span covers 2 to
            // 5, which is "3.2". If it yields "800米", the length is 6 and the span covers 2 to 5,
            // which is "800".
            val startLength: Int
            val endLength: Int
            if (spannableString.contains("公里")) {
                startLength = 2
                endLength = spannableString.length - 2
            } else {
                startLength = 2
                endLength = spannableString.length - 1
            }
            spannableString.setSpan(
                AbsoluteSizeSpan(24, true),
                startLength,
                endLength,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            ) // 设置字体大小,true表示单位是dp
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startLength,
                endLength,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            holder.setText(R.id.ry_tv_start_address_distance, spannableString)
        }
        var spannableString =
            SpannableString(
                "约" + DistanceFormatter.formatDistanceCoarse(
                    item.estimatedMileage
                )
            )
        // For VIP drivers with a positive estimated cost, the estimated price is appended, unless
        // the order is fixed-price (ruleMode 2). In that case the text stays distance-only.
        val userInfo = AppRegistry.getConfig().driverInfo
        if (!NullPointUtils.isEmpty(userInfo) && userInfo.vipTag == 1
            && item.estimatedCost > 0.0
        ) {
            spannableString = if (item.ruleMode == 2) {
                SpannableString(
                    "约" + DistanceFormatter.formatDistanceCoarse(
                        item.estimatedMileage
                    )
                )
            } else {
                SpannableString(
                    "约" + DistanceFormatter.formatDistanceCoarse(
                        item.estimatedMileage
                    ) + ",预估价" + item.estimatedCost + "元"
                )
            }
        }
        // Stripping the unit leaves the bare number, so indexOf can find it in the text. For
        // "约3.2公里", totalDistance is "3.2", which gives start 1 and end 4.
        val totalDistance =
            DistanceFormatter.formatDistanceCoarse(item.estimatedMileage)
                .replace("公里", "").replace("米", "")
        // Uses the same Double-to-string form as the concatenation above, so the price substring
        // can be found exactly.
        val totalPrice = item.estimatedCost.toString()
        val totalStart = spannableString.indexOf(totalDistance)
        val totalEnd = totalStart + totalDistance.length
        spannableString.setSpan(
            AbsoluteSizeSpan(30, true),
            totalStart,
            totalEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        ) // 设置字体大小,true表示单位是dp
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            totalStart,
            totalEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        if (spannableString.contains("预估价")) {
            // The search starts after the price label, so that a distance number which happens to
            // equal the price is not matched first.
            val priceStart = spannableString.indexOf(totalPrice, spannableString.indexOf("预估价"))
            val priceEnd = priceStart + totalPrice.length
            spannableString.setSpan(
                AbsoluteSizeSpan(30, true),
                priceStart,
                priceEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            ) // 设置字体大小,true表示单位是dp
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                priceStart,
                priceEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }


        holder.setText(R.id.ry_tv_total_distance, spannableString)
        // This placeholder stays unless some address has driverGoType 1. Later entries of the same
        // type overwrite earlier ones, and other driverGoType values are ignored.
        holder.setText(R.id.ry_tv_end_address, "(未填写目的地)")
        if (!NullPointUtils.isEmpty(item.addressList)) {
            for (index in 0 until item.addressList.size) {
                when (item.addressList[index].driverGoType) {
                    0 -> holder.setText(
                        R.id.ry_tv_start_address,
                        item.addressList[index].address
                    )
                    1 -> holder.setText(
                        R.id.ry_tv_end_address,
                        item.addressList[index].address
                    )
                    else -> {}
                }
            }
        }
        // The use time is shown only when runType is "0".
        holder.setGone(R.id.ry_tv_order_time, item.runType != "0")
        holder.setText(
            R.id.ry_tv_order_time,
            DateUtils.formatRelativeDay(item.useTime) + " 用车"
        )
        holder.setGone(R.id.ry_btn_grab_order, mode == 2)
        holder.setGone(R.id.ry_btn_missing_time, mode == 0 || mode == 1)
        holder.setText(R.id.ry_btn_missing_time, item.timeoutDescription)
        // Fixed-price or VIP orders show the end address and hide the total distance only when
        // there is at most one address. Other orders also hide the distance when runType is "1",
        // and hide the end address when runType is "1" and orderStatus is below 5.
        if (item.ruleMode == 2 || userInfo?.vipTag == 1) { // 一口价订单或会员
            holder.setGone(R.id.ry_tv_total_distance, item.addressList.size <= 1)
            holder.setGone(R.id.ry_tv_end_address, false)
        } else {
            holder.setGone(
                R.id.ry_tv_total_distance,
                item.runType == "1" || item.addressList.size <= 1
            )
            holder.setGone(
                R.id.ry_tv_end_address, item.runType == "1"
                        && item.orderStatus < 5
            )
        }
        // 一口价订单显示一口价
        holder.setGone(R.id.ry_tv_one_price, item.ruleMode != 2)
        // A malformed tagColor is ignored and the label keeps its previous text colour.
        try {
            holder.setTextColor(R.id.ry_tv_one_price, Color.parseColor(item.tagColor))
        } catch (e: Exception) {
        }
        holder.setText(R.id.ry_tv_one_price, "一口价：${item.appAmount}元")
    }

}
