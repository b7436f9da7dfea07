/*
 * Binds each AddressInfo to one row showing the address, a passenger-count label, a connector line
 * and a description. The adapter keeps no state of its own. Every view is set from the item on
 * each bind, so a recycled row never keeps values from an earlier item.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.bean.AddressInfo;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * desc : 地址列表适配器
 */
public class AddressAdapter extends RyBaseAdapter<AddressInfo, BaseViewHolder> {
    public AddressAdapter(ArrayList<AddressInfo> data) {
        super(R.layout.ry_order_item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        // The count label is hidden unless the order type is "0". Item type 0 reads as boarding;
        // any other type reads as alighting.
        helper.setGone(R.id.ry_tv_passenger_number, !item.getOrderType().equals("0"));
        if (item.getType() == 0) {
            helper.setText(R.id.ry_tv_passenger_number, item.getPassengerNum() + "人上车");
        } else {
            helper.setText(R.id.ry_tv_passenger_number, item.getPassengerNum() + "人下车");
        }
        if (item.isLastGetOnAddress()) {
            helper.setBackgroundResource(R.id.ry_iv_line, R.drawable.ry_order_solid_line);
        } else {
            helper.setBackgroundResource(R.id.ry_iv_line, R.drawable.ry_order_dotted_line);
        }
        // The last drop-off row hides its connector line completely, whichever background was
        // chosen above.
        if (item.isLastGetOffAddress()) {
            helper.setGone(R.id.ry_iv_line, true);
        } else {
            helper.setGone(R.id.ry_iv_line, false);
        }
        helper.setText(R.id.ry_tv_address, item.getAddress());
        // A pickup shared by several batches gets a suffix. For example, a batch count of 3
        // appends "｜同地点共3批乘客上车" to the description.
        if (item.getType() == 0 && item.getPassengerBatch() > 1) {
            helper.setText(R.id.ry_tv_description, item.getDescription() + "｜同地点共" + item.getPassengerBatch() + "批乘客上车");
        } else {
            helper.setText(R.id.ry_tv_description, item.getDescription());
        }
    }
}
