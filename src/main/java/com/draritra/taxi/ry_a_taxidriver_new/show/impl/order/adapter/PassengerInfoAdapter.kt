/*
 * Binds one card per order: use time, phone tail, passenger count, pickup and drop-off addresses,
 * and either route info or pickup distance. orderType and orderStatus decide which of the phone,
 * chat, unread badge, side panel and notice views show. Taps on the phone icon, left panel and
 * chat icon are reported through the adapter's child-click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class PassengerInfoAdapter(data: ArrayList<OrderInfoResponse>) : RyBaseAdapter<OrderInfoResponse, BaseViewHolder>(
    R.layout.ry_order_item_passenger_info, data) {


    /**
     * Feeds the unread badge; while it is 0 or below, the badge stays hidden.
     */
    private var unreadCount = 0

    init {
        // Only these ids trigger the adapter's child-click callback; any other view in the card
        // reports no child click.
        addChildClickViewIds(R.id.ry_iv_phone, R.id.ry_rl_passenger_left, R.id.ry_iv_chat)
    }
    override fun convert(holder: BaseViewHolder, item: OrderInfoResponse) {
        // The formatted use time fills the placeholder in the ry_order_use_car_time_hint string
        // resource.
        holder.setText(R.id.ry_tv_use_car_time, context.getString(R.string.ry_order_use_car_time_hint, DateUtils.formatRelativeDay(item.useTime)))
        val passengerPhone = item.passengerPhone

        // Shows the last four characters. A phone shorter than 4 characters is shown whole.
        val substring = passengerPhone.takeLast(4)

        holder.setText(R.id.ry_tv_passenger_phone, "尾号$substring")

        holder.setText(R.id.ry_tv_passenger_number, " | ${item.passengerCount}人")

        holder.setText(R.id.ry_tv_start_address, item.onAddress)

        // For type "3" real-time orders with a status below 5, the destination is hidden even when
        // it is known.
        if (item.orderType == "3" && item.runType == "REAL_TIME_ORDER" && item.orderStatus < 5) {
            holder.setGone(R.id.ry_tv_end_address, true)
        }else{
            // 表示目的地有可能为空
            holder.setGone(R.id.ry_tv_end_address, NullPointUtils.isEmpty(item.offAddressList))
        }

        // Only the first drop-off address is shown, even when the list holds several.
        if (!NullPointUtils.isEmpty(item.offAddressList)) {
            val offAddress = item.offAddressList[0]
            holder.setText(R.id.ry_tv_end_address, offAddress.address)
        }

        // The phone view is reset to visible before the type switch, so a recycled type-"3" card
        // doesn't leave it hidden for other types.
        holder.setGone(R.id.ry_tv_passenger_phone, false)
        when (item.orderType) {
            "0" -> {
                holder.setGone(R.id.ry_tv_passenger_number, false)
            }"3" -> {
                holder.setGone(R.id.ry_tv_passenger_phone, true)
            }
        }

        //  如果在去往上车点需显示上车点距离

        if (item.orderStatus == 4){
            // Exactly one of the two is visible. Status 4 shows the pickup distance, and any other
            // status shows the route info.
            holder.setGone(R.id.ry_tv_route_info, true)
            holder.setGone(R.id.ry_tv_get_on_distance, false)
        }else{
            holder.setGone(R.id.ry_tv_route_info, false)
            holder.setGone(R.id.ry_tv_get_on_distance, true)
        }

        holder.setText(R.id.ry_tv_route_info, item.routeInfo)

        holder.setText(R.id.ry_tv_get_on_distance, item.getOnDistance)

        holder.setGone(R.id.ry_iv_message, NullPointUtils.isEmpty(item.triPreMark))

        // For types "1" and "3", the phone icon stays hidden until status 2. For example, type "1"
        // at status 1 hides it and at status 2 shows it.
        holder.setGone(R.id.ry_iv_phone, (item.orderType == "1" || item.orderType == "3") && item.orderStatus < 2)

        // 根据 订单类型 以及订单 状态 和 是否订单已接收订单 控制 聊天按钮
        holder.setGone(R.id.ry_iv_chat, item.orderType != "3" || !item.isShowChatBtn || item.orderStatus < 2)

        // Uses the same conditions as the chat button, plus unreadCount > 0, so the badge never
        // shows without the button.
        holder.setGone(R.id.ry_tv_chat_unread_count, item.orderType != "3" || unreadCount <= 0 || !item.isShowChatBtn || item.orderStatus < 2)

        holder.setText(R.id.ry_tv_chat_unread_count, "$unreadCount")

        // Type "3" orders hide the left passenger panel and the line beside it.
        holder.setGone(R.id.ry_rl_passenger_left, item.orderType == "3")

        holder.setGone(R.id.ry_view_vertical_line, item.orderType == "3")

        // The notice shows only on the first card, and only when it is non-null and non-empty.
        holder.setGone(R.id.ry_tv_notice, item.notice == null || item.notice.isEmpty() || holder.adapterPosition != 0)

        holder.setText(R.id.ry_tv_notice, item.notice)


    }
}
