/*
 * Binds each CommitListResponse in a list to one row of the ry_main_item_doing_order layout, and
 * convert is called once for every recycled row. It fills the order type, approximate mileage,
 * fare, time, addresses, notes, status and renewal label. Addresses are sorted by driverGoType
 * into the start and end fields and a nested via-point list with its own OrderViaAdapter. The
 * order type string decides which of the time, memo and mileage fields stay in the layout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.common.util.format.DistanceFormatter;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class DoingOrderAdapter extends RyBaseAdapter<CommitListResponse, BaseViewHolder> {

    /**
     * Used only in convert, to build the layout manager of the nested via-point list.
     */
    private Context mContext;

    public DoingOrderAdapter(Context context, ArrayList<CommitListResponse> data) {
        super(R.layout.ry_main_item_doing_order, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommitListResponse item) {

        helper.setText(R.id.ry_tv_order_type, item.getOrderTypeStr());

        helper.setText(R.id.ry_tv_mileage, "约" +  DistanceFormatter.formatDistance(item.getEstimatedMileage()));

        // The amount gets two decimals, so 12.5 shows as ￥12.50. setVisible hides the fare as
        // INVISIBLE rather than GONE, so for source "55" the row keeps its width.
        helper.setText(R.id.ry_tv_order_money, "￥" + String.format("%.2f", item.getOrderAmount()));
        helper.setVisible(R.id.ry_tv_order_money, !item.getOrderSource().equals("55"));

        String time;
        // Type "2" shows only the trip-day text. Every other type shows the relative day of the
        // use time followed by a fixed suffix.
        if(item.getOrderType().equals("2")){
            time = " | " + item.getTripDayStr();
        }else {
            time = " | " + DateUtils.formatRelativeDay(item.getUseTime()) + "用车 | ";
        }
        helper.setText(R.id.ry_tv_order_time, time);

        // Rows are recycled, so both address fields and the nested adapter are cleared first.
        // Without this, an order lacking a start or end entry would show the previous row's
        // address.
        helper.setText(R.id.ry_tv_start_address, "");
        helper.setText(R.id.ry_tv_end_address, "");
        RecyclerView rcvViaReset = helper.getView(R.id.ry_rv_via_address);
        rcvViaReset.setAdapter(null);
        if(!NullPointUtils.isEmpty(item.getAddressList())){
            // Entries are scanned in order. For [0:A, 2:B, 2:C, 1:D] the start shows A, the end
            // shows D and vias becomes [B, C]. A repeated start or end entry overwrites the
            // earlier one, and any other driverGoType is skipped.
            ArrayList<CommitListResponse.AddressList> vias = new ArrayList<>();

            RecyclerView rcvVia = helper.getView(R.id.ry_rv_via_address);
            rcvVia.setLayoutManager(new RyLinearLayoutManager(mContext));
            // driverGoType: 0 start address, 1 end address, 2 via point
            for(int i = 0; i < item.getAddressList().size(); i++) {
                switch (item.getAddressList().get(i).getDriverGoType()) {
                    case 0:
                        helper.setText(R.id.ry_tv_start_address, item.getAddressList().get(i).getAddress());
                        break;
                    case 1:
                        helper.setText(R.id.ry_tv_end_address, item.getAddressList().get(i).getAddress());
                        break;
                    case 2:
                        vias.add(item.getAddressList().get(i));
                        break;
                }
            }
            // A new OrderViaAdapter is set on every bind, so the via list matches this item even
            // when vias is empty.
            rcvVia.setAdapter(new OrderViaAdapter(vias));
        }

        helper.setText(R.id.ry_tv_trip_info, item.getTripMemo());
        // Trip info stays only for type "0", the start-end time only for type "2", and mileage for
        // every type except "2".
        helper.setGone(R.id.ry_tv_trip_info, !item.getOrderType().equals("0"));

        helper.setText(R.id.ry_tv_start_end_time, item.getDayStr());
        helper.setGone(R.id.ry_tv_start_end_time, !item.getOrderType().equals("2"));
        helper.setGone(R.id.ry_tv_mileage, item.getOrderType().equals("2"));

        // Statuses below 3 show an action prompt, whose text depends on source "55" together with
        // type "0". Higher statuses show the item's own status text.
        if(item.getOrderStatus() < 3){
            if(item.getOrderSource().equals("55") && item.getOrderType().equals("0")){
                helper.setText(R.id.ry_tv_order_status, "点击验票");
            }else {
                helper.setText(R.id.ry_tv_order_status, "查看");
            }
        }else{
            helper.setText(R.id.ry_tv_order_status, item.getOrderStatusStr());
        }

        // The renewal label is removed from the layout whenever the renewal status string ends in
        // "0".
        helper.setGone(R.id.ry_tv_renewal, item.getRenewalStatus().endsWith("0"));

        helper.setGone(R.id.ry_tv_remark, NullPointUtils.isEmpty(item.getTripRemark()));
        helper.setText(R.id.ry_tv_remark, item.getTripRemark());
    }
}
