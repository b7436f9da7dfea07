/*
 * Fills each row of the ry_main_item_enable_order layout from a DoListResponse: order type,
 * relative use time, approximate mileage, start and end addresses, trip memo and fare. Unlike
 * DoingOrderAdapter, it needs no context and no nested list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.common.util.format.DistanceFormatter;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DoListResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class EnableOrderAdapter extends RyBaseAdapter<DoListResponse, BaseViewHolder> {

    public EnableOrderAdapter(ArrayList<DoListResponse> data) {
        super(R.layout.ry_main_item_enable_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoListResponse item) {

        helper.setText(R.id.ry_tv_order_type, item.getOrderTypeStr());
        helper.setText(R.id.ry_tv_order_time, " | " + DateUtils.formatRelativeDay(item.getUseTime()) + "用车 | ");
        helper.setText(R.id.ry_tv_mileage, "约" + DistanceFormatter.formatDistance(item.getEstimatedMileage()));
        // The first address fills the start and the last fills the end, so a one-entry list shows
        // the same address twice. An empty list leaves both fields as they were.
        if(!NullPointUtils.isEmpty(item.getAddressList())){
            helper.setText(R.id.ry_tv_start_address, item.getAddressList().get(0).getAddress());
            helper.setText(R.id.ry_tv_end_address, item.getAddressList().get(item.getAddressList().size() - 1).getAddress());
        }

        helper.setText(R.id.ry_tv_trip_info, item.getTripMemo());
        // The memo stays in the layout only for items tagged exactly "CARPOOL".
        helper.setGone(R.id.ry_tv_trip_info, !item.getCarpoolTag().equals("CARPOOL"));

        helper.setText(R.id.ry_tv_order_money, "￥" + String.format("%.2f", item.getOrderAmount()));
        // For source "55" the fare is made INVISIBLE, so its space is kept.
        helper.setVisible(R.id.ry_tv_order_money, !item.getOrderSource().equals("55"));
    }
}
