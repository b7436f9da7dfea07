/*
 * Renders one card per taxi order with use time, addresses, cancel rules, payment notes and
 * waypoints. Order type, run type, status and pay model decide which views are visible. Phone,
 * chat, cancel and waypoint views are registered for child clicks, so the owner handles their
 * actions. One unread chat count, set through setUnreadCount, is shared by all rows and redraws
 * the whole list. The driver's VIP tag, read from the AppRegistry config at bind time, decides
 * whether some destinations show.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * desc : 出租车乘客信息
 */
public class TaxiPassengerInfoAdapter extends RyBaseAdapter<OrderInfoResponse, BaseViewHolder> {
    /**
     * Shared by every row rather than held per order; a value of zero or less hides the badge.
     */
    private int unreadCount = 0;
    public TaxiPassengerInfoAdapter(ArrayList<OrderInfoResponse> data) {
        super(R.layout.ry_order_item_taxi_passenger_info, data);
        addChildClickViewIds(R.id.ry_iv_phone, R.id.ry_iv_chat,R.id.ry_tv_cancel,R.id.ry_tv_view_waypoint);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfoResponse response) {
        //用车时间
        holder.setText(R.id.ry_tv_use_car_time, getContext().getString(R.string.ry_order_use_car_time_hint, DateUtils.formatRelativeDay(response.getUseTime())));
        //起点地址
        holder.setText(R.id.ry_tv_start_address,response.getOnAddress());
        //终点
        if ("3".equals(response.getOrderType())
                && "REAL_TIME_ORDER".equals(response.getRunType())
                && response.getOrderStatus() < 5) {
            // For a type "3" real-time order below status 5, the destination shows only to VIP
            // drivers. Every other order always shows it.
            holder.setGone(R.id.ry_tv_end_address, !isVip());
        } else {
            holder.setGone(R.id.ry_tv_end_address, false);
        }
        // An empty off-address list shows a placeholder; otherwise only the first entry is
        // displayed.
        holder.setText(R.id.ry_tv_end_address,NullPointUtils.isEmpty(response.getOffAddressList()) ? "(未填写目的地)" : response.getOffAddressList().get(0).getAddress());
        // Status 4 swaps the route info for the free-cancellation note, and every other status
        // shows route info.
        if (response.getOrderStatus() == 4){
            holder.setGone(R.id.ry_tv_route_info,true);
            holder.setGone(R.id.ry_tv_exemption_cancel,false);
        }else {
            holder.setGone(R.id.ry_tv_route_info,false);
            holder.setGone(R.id.ry_tv_exemption_cancel,true);
        }
        holder.setText(R.id.ry_tv_route_info,response.getRouteInfo());
        // The cancel time is cut to hours and minutes, so 14:30:00 becomes "14:30". A positive
        // distance adds a line above it giving the metres from the pickup point.
        String exemptionCancelTime = DateUtils.reformat(response.getIrresponsibleCancelTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + "后可免责取消";
        if (response.getIrresponsibleCancelDistance() > 0) {
            holder.setText(R.id.ry_tv_exemption_cancel,"距离上车点" + response.getIrresponsibleCancelDistance() + "米内" + "\n"  + exemptionCancelTime);
        } else {
            holder.setText(R.id.ry_tv_exemption_cancel,exemptionCancelTime);
        }
        //打电话按钮
        holder.setGone(R.id.ry_iv_phone,"3".equals(response.getOrderType()) && response.getOrderStatus() < 2);
        //聊天按钮
        holder.setGone(R.id.ry_iv_chat,!"3".equals(response.getOrderType()) || !response.isShowChatBtn() || response.getOrderStatus() < 2);
        //聊天红点
        holder.setGone(R.id.ry_tv_chat_unread_count,!"3".equals(response.getOrderType()) || unreadCount <= 0 || !response.isShowChatBtn() || response.getOrderStatus() < 2);
        // The count text is set even while the badge is hidden. The badge shows only for type "3"
        // orders with chat enabled, status 2 or above and a positive count.
        holder.setText(R.id.ry_tv_chat_unread_count,""+ unreadCount);

        //取消订单
        holder.setGone(R.id.ry_view_cancel_line,response.getOrderStatus() >= 5);
        // Cancel is offered only below status 5. Subscribed orders label it as a reassignment
        // request instead.
        holder.setGone(R.id.ry_tv_cancel,response.getOrderStatus() >= 5);
        holder.setText(R.id.ry_tv_cancel,"SUBSCRIBE_ORDER".equals(response.getRunType()) ? "申请改派" : "取消订单");
        //打赏制
        holder.setGone(R.id.ry_tv_tip,response.getPayModel() != 8);
        //在线支付
        holder.setGone(R.id.ry_tv_online_pay_tip,response.getPayModel() != 9 || !"0".equals(response.getPaymentStatus()));
        // Under pay model 9, payment status "0" shows the pending note and "1" shows the paid
        // note. Other statuses show neither note.
        holder.setGone(R.id.ry_tv_online_been_paid,response.getPayModel() != 9 || !"1".equals(response.getPaymentStatus()));
        //一口价模式
        holder.setGone(R.id.ry_tv_one_price_tip,response.getRuleMode() != 2);
        // The one-price note is red for user type "1" and green otherwise.
        holder.setTextColor(R.id.ry_tv_one_price_tip,"1".equals(response.getUserType()) ? getContext().getResources().getColor(R.color.ry_color_red) : getContext().getResources().getColor(R.color.ry_color_03B715_ff));
        //途经地
        TextView textView = holder.getView(R.id.ry_tv_view_waypoint);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);    //下划线！
        ArrayList<OrderInfoResponse.OrderWayPointList> wayPointLists = response.getOrderWayPointList();
        // The waypoint row appears only when waypoints exist and the status is 5 or above.
        holder.setGone(R.id.ry_ll_waypoint, NullPointUtils.isEmpty(wayPointLists) || response.getOrderStatus() < 5);
        if (!NullPointUtils.isEmpty(wayPointLists)) {
            StringBuilder builder = new StringBuilder();
            builder.append("途经");
            builder.append(wayPointLists.size());
            builder.append("地：");
            // Waypoints A and B give "途经2地：A、B". Null entries are skipped in the names but still
            // counted in the prefix.
            for (int i = 0; i < wayPointLists.size(); i++) {
                OrderInfoResponse.OrderWayPointList wayPointList = wayPointLists.get(i);
                if (wayPointList != null){
                    builder.append(wayPointList.getName());
                    if (i != wayPointLists.size() - 1){
                        builder.append("、");
                    }
                }
            }
            holder.setText(R.id.ry_tv_waypoint,builder.toString());
        }
    }

    /**
     * True only when driver info exists and its VIP tag equals 1. It is read again on every bind.
     */
    private boolean isVip(){
        GetDriverInfoResponse driverInfo = AppRegistry.getConfig().getDriverInfo();
        return driverInfo != null && driverInfo.getVipTag() == 1;
    }

    /**
     * Replaces the shared count and rebinds every row, since each row's badge depends on it.
     */
    public void setUnreadCount(int unreadCount){
        this.unreadCount = unreadCount;
        notifyDataSetChanged();
    }
}
