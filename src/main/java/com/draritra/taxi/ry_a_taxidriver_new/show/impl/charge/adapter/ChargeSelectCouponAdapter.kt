/*
 * Binds coupon groups to rows where the driver picks how many coupons of each group to use.
 * convert fills the row's text from the group's currentDemo and then wires the minus and plus
 * buttons. These buttons change realSelectedCount on the bound CouponGroups item in place. Each
 * change that is kept goes through updateCount, which refreshes the row and posts a
 * CouponQuantityChangeEvent for other code to react to.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import android.widget.Button
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponGroups
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.CouponQuantityChangeEvent
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

class ChargeSelectCouponAdapter(data: ArrayList<CouponGroups>) :
    RyBaseAdapter<CouponGroups, BaseViewHolder>(
        R.layout.ry_charge_item_select_coupon_new,
        data
    ) {

    init {
        // Registers these views with the base adapter, so their taps reach the child click
        // listener that the owner sets.
        addChildClickViewIds(R.id.ry_ll_details, R.id.ry_tv_count)
    }

    override fun convert(holder: BaseViewHolder, item: CouponGroups) {
        // A group with no currentDemo is left unbound.
        val currentDemo = item.currentDemo ?: return
        // A flag of 0 labels the group as a discount coupon, and any other value labels it a cash
        // coupon.
        val typeDisplay = if (currentDemo.disaccountTypeFlag == 0) "折扣券" else "现金券"
        holder.setText(R.id.ry_tv_coupon_type, typeDisplay)
        holder.setText(R.id.ry_tv_coupon_name, item.groupName)
        holder.setText(
            R.id.ry_tv_coupon_count,
            item.groupCount.toString() + "张券"
        )

        currentDemo.disaccountTypeDisplay?.let {
            // The last character is split off as the unit, so "10元" gives amount "10" and unit
            // "元".
            val typeName = it.substring(0, it.length - 1)
            holder.setText(R.id.ry_tv_coupon_amount, typeName)
            val unit = it.substring(it.length - 1)
            holder.setText(R.id.ry_tv_coupon_unit, unit)
        }
        holder.setText(
            R.id.ry_tv_threshold,
            currentDemo.disaccountThreholdDisplay
        )
        holder.setText(R.id.ry_tv_count, item.realSelectedCount.toString())

        // The cap hint shows only when a per-use cap exists and is below the owned count. For
        // example, singleUseValue 2 with groupCount 3 shows "use at most 2", while singleUseValue
        // 3 shows nothing.
        if (currentDemo.singleUseFlag == 1 && currentDemo.singleUseValue < item.groupCount) {
            holder.setText(
                R.id.ry_tv_max_count,
                "最多使用${currentDemo.singleUseValue}张"
            )
        } else {
            holder.setText(
                R.id.ry_tv_max_count,
                ""
            )
        }

        val subtract = holder.getView<Button>(R.id.ry_btn_subtract)
        val add = holder.getView<Button>(R.id.ry_btn_add)
        // Listeners are set again on each bind and replace a recycled row's old ones, so a tap
        // acts on the item just bound.
        subtract.setOnClickListener {
            if (item.isEnable && item.realSelectedCount > 0) {
                item.realSelectedCount--
                updateCount(item.realSelectedCount, holder)
            }
        }
        add.setOnClickListener {
            if (item.isEnable) {

                // The count is raised first and rolled back if it breaks a limit. With groupCount
                // 3, singleUseFlag 1, singleUseValue 2 and count 2, it becomes 3, passes the group
                // check, fails the cap, returns to 2 and a toast shows the cap.
                item.realSelectedCount++
                if (item.realSelectedCount > item.groupCount) {
                    item.realSelectedCount--
                    ToastUtils.toastInCenter("该券最多可使用${item.groupCount}张")
                    return@setOnClickListener
                } else if (currentDemo.singleUseFlag == 1 &&
                    item.realSelectedCount > currentDemo.singleUseValue
                ) {
                    item.realSelectedCount--
                    ToastUtils.toastInCenter("该券最多可使用${currentDemo.singleUseValue}张")
                    return@setOnClickListener
                }

                updateCount(item.realSelectedCount, holder)
            }
        }

        // Flag 0 means no expiry, 1 uses the end date display and 2 uses the value-to-date
        // display; any other flag leaves the view's text unchanged.
        val date = when (currentDemo.expirationDateFlag) {
            0 -> "不限期"
            1 -> "${currentDemo.expirationDateEndDisplay} 到期"
            2 -> "${currentDemo.expirationDateValueToDate} 到期"
            else -> null
        }
        if (date != null) {
            holder.setText(R.id.ry_tv_coupon_effective_date, date)
        }

        // The mask is hidden over enabled groups and shown over disabled ones, whose buttons also
        // ignore taps.
        holder.setGone(R.id.ry_view_mask, item.isEnable)
        holder.setBackgroundResource(
            R.id.ry_btn_subtract,
            if (item.realSelectedCount == 0) R.drawable.ry_order_ic_subtract_unable else R.drawable.ry_order_ic_subtract
        )
    }

    /**
     * Refreshes the count text and the minus button background, then posts the change event. It is
     * called only after a new count has been kept.
     */
    private fun updateCount(count: Int, holder: BaseViewHolder) {
        holder.setText(R.id.ry_tv_count, count.toString())
        holder.setBackgroundResource(
            R.id.ry_btn_subtract,
            if (count == 0) R.drawable.ry_order_ic_subtract_unable else R.drawable.ry_order_ic_subtract
        )
        EventBus.getDefault().post(CouponQuantityChangeEvent())
    }
}
