/*
 * Binds one order record into one row of the order list: it decides which badges show, how the
 * status reads, which amount is shown and whether that amount shows at all. Each decision is
 * driven by the order type string, the numeric order status and the order source. Order type "3"
 * gets the user-type badge and the actual paid amount. Other types get either the service charge
 * with a cancel-fee label or the plain order amount.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class OrderListFragmentAdapter extends RyBaseAdapter<OrderInfoResponse, BaseViewHolder> {

    /**
     * Every row inflates the same item layout, and data is the list the base adapter renders.
     */
    public OrderListFragmentAdapter(ArrayList<OrderInfoResponse> data, int type) {
        super(R.layout.ry_order_item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfoResponse responseBean) {
        // The order type is dereferenced directly here and below, so each record needs a non-null
        // order type; the badge is visible only for type "3".
        holder.setGone(R.id.ry_tv_user_type, !responseBean.getOrderType().equals("3"));
        if (!NullPointUtils.isEmpty(responseBean.getUserType())) {
            // "0" maps to the personal-order label and any other non-empty value to the
            // business-order label; an empty value leaves whatever text the row already had.
            holder.setText(R.id.ry_tv_user_type, responseBean.getUserType().equals("0") ? "个人订单" : "公务订单");
        }
        holder.setText(R.id.ry_tv_order_type, responseBean.getOrderTypeStr());
        // For example, type "1" with status 5 reads as "statusStr(paymentStatusStr)", while status
        // 8, or type "3", shows the status text alone.
        if (!responseBean.getOrderType().equals("3") && responseBean.getOrderStatus() != 8) {
            holder.setText(R.id.ry_tv_order_status, responseBean.getOrderStatusStr() + "(" + responseBean.getPaymentStatusStr() + ")");
        } else {
            holder.setText(R.id.ry_tv_order_status, responseBean.getOrderStatusStr());
        }
        holder.setText(R.id.ry_tv_start_address, responseBean.getOnAddress());
        // Only the first drop-off address is shown; with an empty list the end-address text is
        // cleared.
        if (!NullPointUtils.isEmpty(responseBean.getOffAddressList())){
            holder.setText(R.id.ry_tv_end_address, responseBean.getOffAddressList().get(0).getAddress());
        } else {
            holder.setText(R.id.ry_tv_end_address, "");
        }
        //订单类型为3时显示实付金额，其他显示服务费或订单金额
        if (responseBean.getOrderType().equals("3")) {
            holder.setText(R.id.ry_tv_order_money, "￥" + String.format("%.2f", responseBean.getActualPayAmount()));
        } else {
            holder.setGone(R.id.ry_tv_view, responseBean.getOrderStatus() == 8);
            // A positive service charge is shown with the cancel-fee label, e.g. 6 gives "￥6.00";
            // a null or zero charge falls back to the order amount, e.g. 12.5 gives "￥12.50".
            if (!NullPointUtils.isEmpty(responseBean.getServiceCharge()) && responseBean.getServiceCharge() > 0) {
                // 订单来源为55时不显示取消费
                holder.setGone(R.id.ry_tv_cancel_cost, responseBean.getOrderSource().equals("55"));
                holder.setText(R.id.ry_tv_order_money, "￥" + String.format("%.2f",responseBean.getServiceCharge()));
            } else {
                holder.setGone(R.id.ry_tv_cancel_cost, true);
                holder.setText(R.id.ry_tv_order_money, "￥" + String.format("%.2f", responseBean.getOrderAmount()));
            }
        }
        holder.setText(R.id.ry_tv_use_time, responseBean.getUseTime());
        // This runs after both money branches, so source "55" hides the amount whatever was
        // written into it above.
        holder.setGone(R.id.ry_tv_order_money, responseBean.getOrderSource().equals("55"));
    }
}
