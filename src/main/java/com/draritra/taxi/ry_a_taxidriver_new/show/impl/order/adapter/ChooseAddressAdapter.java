/*
 * Lists PositionInfo entries for choosing an address. Each row shows the address name above the
 * full address, both set afresh from the item on every bind.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * desc : 选择地址适配器
 */
public class ChooseAddressAdapter extends RyBaseAdapter<PositionInfo, BaseViewHolder> {
    public ChooseAddressAdapter(ArrayList<PositionInfo> data) {
        super(R.layout.ry_item_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PositionInfo info) {
        holder.setText(R.id.ry_tv_address_name, info.getAddressName());
        holder.setText(R.id.ry_tv_address_details, info.getAddress());
    }
}
